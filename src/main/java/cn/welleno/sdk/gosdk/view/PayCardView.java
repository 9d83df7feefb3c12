/*
 * Form for paying with a prepaid card. The user picks one of four card types and one of six
 * amounts, or types an amount, then enters the card number and password. Confirm sends these back
 * to the caller as extras with result code 20. The button arrays are filled by index, so
 * TypeName[i] and AmountName[i] map to CARD_TYPES_CODE[i] and CARD_AMOUNT[i]. CardType and
 * CardAmount hold the current choice and stay null until something is picked.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;

public class PayCardView extends Activity implements OnClickListener {

	private final static String TAG = "GoGameSDK";

	private EditText etCardNumber, etCardPass, etCardAmount;
	private Button bunTypes[] = new Button[4], bunAmounts[] = new Button[6], bunClose, bunBack, bunConfirm;
	/**
	 * Button resource names, matched by index to CARD_TYPES_CODE; a tap on Bun_unicom (index 1)
	 * selects UNICOM.
	 */
	private String TypeName[] = { "Bun_mobile", "Bun_unicom", "Bun_telecom", "Bun_jwcard" };
	/**
	 * Matched by index to CARD_AMOUNT; Bun_50 at index 3 selects "50".
	 */
	private String AmountName[] = { "Bun_10", "Bun_20", "Bun_30", "Bun_50", "Bun_100", "Bun_200" };

	public final String CARD_TYPES_CODE[] = { "SZX", "UNICOM", "TELECOM", "JUNNET" };
	public final String CARD_AMOUNT[] = { "10", "20", "30", "50", "100", "200" };
	/**
	 * Null until a button is tapped; isType checks them before confirm goes ahead.
	 */
	public String CardType;
	public String CardAmount;

	public void initView() {
		etCardNumber = (EditText) findViewById(ResUtil.getId(this, "et_card_number"));
		etCardPass = (EditText) findViewById(ResUtil.getId(this, "et_card_pass"));
		etCardAmount = (EditText) findViewById(ResUtil.getId(this, "et_card_pass"));
		bunBack = (Button) findViewById(ResUtil.getId(this, "bun_back"));
		bunBack.setOnClickListener(this);
		bunClose = (Button) findViewById(ResUtil.getId(this, "bun_close"));
		bunClose.setText("");
		bunConfirm = (Button) findViewById(ResUtil.getId(this, "bun_card_confirm"));
		bunConfirm.setOnClickListener(this);
		for (int i = 0; i < bunTypes.length; i++) {
			bunTypes[i] = (Button) findViewById(ResUtil.getId(this, TypeName[i]));
			bunTypes[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Marks the tapped button as selected and clears all the others, so only one
					// type is highlighted; this inner i shadows the loop variable of initView.
					for (int i = 0; i < bunTypes.length; i++) {
						if (v.getId() == bunTypes[i].getId()) {
							CardType = CARD_TYPES_CODE[i];
							bunTypes[i].setSelected(true);
							continue;
						}
						bunTypes[i].setSelected(false);
					}
				}
			});
		}
		for (int i = 0; i < bunAmounts.length; i++) {
			bunAmounts[i] = (Button) findViewById(ResUtil.getId(this, AmountName[i]));
			bunAmounts[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < bunAmounts.length; i++) {
						if (v.getId() == bunAmounts[i].getId()) {
							// Same single-selection rule for amounts, storing the matching
							// CARD_AMOUNT string.
							CardAmount = CARD_AMOUNT[i];
							bunAmounts[i].setSelected(true);
							continue;
						}
						bunAmounts[i].setSelected(false);
					}
				}
			});
		}
	}

	public boolean isType() {
		if (CardType == null) {
			Utils.showMsg(this, "请选择充值卡类型");
			return false;
		}
		if (CardAmount == null) {
			// When no amount button has been picked, the text typed into etCardAmount is used as
			// the amount; toString() does not return null, so the empty test is what decides.
			String temp = etCardAmount.getText().toString().trim();
			if (temp == null || temp.equals("")) {
				Utils.showMsg(this, "请选择或者输入充值卡面额," + "面额一定要和您输入的充值卡对应，" + "否则将导致充值失败");
				return false;
			} else {
				CardAmount = temp;
				for (int i = 0; i < bunAmounts.length; i++) {
					// Clears every amount highlight, since the typed value is now the amount used.
					bunAmounts[i].setSelected(false);
				}
				return true;
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResUtil.getId(this, "bun_back")) {
			this.finish();
		} else if (v.getId() == ResUtil.getId(this, "bun_card_confirm")) {
			if (isType()) {
				// Disabled while the input is checked and enabled again on both outcomes.
				bunConfirm.setEnabled(false);
				Utils.showLog(Utils.DEBUG, TAG, "CardType=" + CardType + "," + "CardAmount=" + CardAmount);
				String cardNumber = etCardNumber.getText().toString().trim();
				String cardPass = etCardPass.getText().toString().trim();
				// Both fields are required; only then do the four extras go back with result code
				// 20.
				if (!cardNumber.equals("") && !cardPass.equals("")) { // 回传数据
					Intent intent = new Intent();
					intent.putExtra("CardType", CardType);
					intent.putExtra("CardAmount", CardAmount);
					intent.putExtra("CardNumber", cardNumber);
					intent.putExtra("CardPass", cardPass);
					setResult(20, intent);
					bunConfirm.setEnabled(true);
					this.finish();
				} else {
					bunConfirm.setEnabled(true);
					// The card number is reported first when both fields are empty.
					if (cardNumber.equals("")) {
						Utils.showMsg(this, "请输入充值卡卡号");
					} else if (cardPass.equals("")) {
						Utils.showMsg(this, "请输入充值卡密码");
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because Android rejects window feature requests once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResUtil.getLayoutId(this, "gogame_activity_view_cardinfo"));
		initView();
	}

}
