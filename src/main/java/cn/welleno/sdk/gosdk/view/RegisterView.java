/*
 * House account registration (IRegister). A registered account goes back to LoginView with
 * result 30 and its Account / Password, which LoginView logs in with; the one-key button asks
 * LoginView for the one-key screen with result 10.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkBaseInfo;
import cn.welleno.sdk.gosdk.bean.UserInfoBean;
import cn.welleno.sdk.gosdk.task.UserInfoListener;
import cn.welleno.sdk.gosdk.task.UserInfoTask;
import cn.welleno.sdk.gosdk.util.MySession;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;

/**
 * Started for a result; it finishes only on a successful registration or on the one-key button,
 * and system back leaves without calling setResult.
 */
public class RegisterView extends Activity implements View.OnClickListener {

	private EditText et_account, et_pass, et_pass2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayoutId(this, "gogame_register_view"));
		et_account = (EditText) findViewById(ResUtil.getId(this, "et_account"));
		et_pass = (EditText) findViewById(ResUtil.getId(this, "et_pass"));
		et_pass2 = (EditText) findViewById(ResUtil.getId(this, "et_pass2"));
		findViewById(ResUtil.getId(this, "bun_register")).setOnClickListener(this);
		findViewById(ResUtil.getId(this, "bun_registerIK")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The one-key button is tested first, so it returns 10 without reading or checking the
		// input fields.
		if (v.getId() == ResUtil.getId(this, "bun_registerIK")) {
			setResult(10);
			finish();
			return;
		}
		// Declared final so the callback below can send these exact values back once the request
		// returns.
		final String account = et_account.getText().toString().trim();
		final String password = et_pass.getText().toString().trim();
		// Trimmed values are checked in order, so each click shows at most one toast; a field of
		// only spaces counts as empty.
		if (account.equals("") || password.equals("")) {
			Utils.showMsg(this, "账号和密码不能为空");
		} else if (!password.equals(et_pass2.getText().toString().trim())) {
			Utils.showMsg(this, "两次输入的密码不一致");
		} else {
			ConfigInfo config = (ConfigInfo) MySession.getSession().get("ConfigBean");
			UserInfoBean bean = new UserInfoBean(config.getGoAppid(), config.getChannelId(),
					String.valueOf(config.getUsesdk()), account, password);
			// Signs with the action name "Register" and the app key before toJsonStr builds the
			// body.
			bean.MD5("Register", config.getGoAppKey());
			UserInfoTask.newInstance().doRequest(this, SdkBaseInfo.GO_URL + SdkBaseInfo.GoRegister, bean.toJsonStr(),
					new UserInfoListener() {
						@Override
						public void onGotUserInfo(UserInfoBean userInfo) {
							// A null answer is dropped with no message, and the screen stays open.
							if (userInfo == null) return;
							Utils.showMsg(RegisterView.this, "注册成功！账号为 " + account);
							// Returns the typed values rather than the reply's, so LoginView logs
							// in with exactly what the user entered.
							setResult(30, new Intent().putExtra("Account", account).putExtra("Password", password));
							finish();
						}

						@Override
						public void onGotFail(int status, String msg) {
							// On failure the screen stays open so the user can change the input
							// and try again.
							Utils.showMsg(RegisterView.this, "注册失败！ " + msg);
						}
					});
		}
	}
}
