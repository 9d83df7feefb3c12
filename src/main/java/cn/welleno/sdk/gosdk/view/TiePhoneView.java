/*
 * Binds a phone number to the account that just logged in (managerTel, type "bind"), reading the
 * user from SdkBaseInfo.User_id. LoginView has finished by then, so this screen hands the
 * "loginInfo" bundle to the game's listener itself, after binding or when skipped.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.welleno.api.ResultListener;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkBaseInfo;
import cn.welleno.sdk.gosdk.bean.UserInfoBean;
import cn.welleno.sdk.gosdk.task.UserInfoListener;
import cn.welleno.sdk.gosdk.task.UserInfoTask;
import cn.welleno.sdk.gosdk.util.MySession;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;

/**
 * Not started for a result; it ends the login itself by calling the ResultListener kept in the
 * session under "Listener".
 */
public class TiePhoneView extends Activity implements View.OnClickListener {

	private EditText et_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayoutId(this, "gogame_tie_phone_view"));
		et_phone = (EditText) findViewById(ResUtil.getId(this, "et_phone"));
		findViewById(ResUtil.getId(this, "bun_tie")).setOnClickListener(this);
		findViewById(ResUtil.getId(this, "bun_skip")).setOnClickListener(this);
	}

	/**
	 * Shared by skip and by a successful bind, so the game gets the same bundle either way;
	 * whoever starts this screen has to put the "loginInfo" extra on its intent.
	 */
	private void loggedIn() {
		((ResultListener) MySession.getSession().get("Listener"))
				.onSuccess(getIntent().getBundleExtra("loginInfo"));
		finish();
	}

	@Override
	public void onClick(View v) {
		// Skipping needs no input and sends no request.
		if (v.getId() == ResUtil.getId(this, "bun_skip")) {
			loggedIn();
			return;
		}
		String tel = et_phone.getText().toString().trim();
		// Only emptiness is checked here; any non-empty trimmed text is sent as the phone number.
		if (tel.equals("")) {
			Utils.showMsg(this, "请输入手机号");
			return;
		}
		ConfigInfo config = (ConfigInfo) MySession.getSession().get("ConfigBean");
		SdkBaseInfo info = new SdkBaseInfo(config.getGoAppid(), config.getChannelId(), String.valueOf(config.getUsesdk()));
		info.setType("bind");
		// Reads the static field at click time, so whatever id it holds then is the account the
		// phone is bound to.
		info.setUser_id(SdkBaseInfo.User_id);
		info.setTel(tel);
		// password and yzm go out empty; for "bind" the account is named by user_id, not by a
		// password.
		info.setPassword("");
		info.setYzm("");
		// Runs after every field is filled and before phoneToJson builds the body from them.
		info.phoneMD5(config.getGoAppKey());
		UserInfoTask.newInstance().doRequest(this, SdkBaseInfo.GO_URL + SdkBaseInfo.ManagerTel,
				info.phoneToJson().toString(), new UserInfoListener() {
					@Override
					public void onGotUserInfo(UserInfoBean userInfo) {
						// A null answer is dropped, leaving the screen open and the login not yet
						// reported.
						if (userInfo == null) return;
						Utils.showMsg(TiePhoneView.this, "手机号绑定成功");
						// The game hears of the login only here or on skip, never after a failed
						// bind.
						loggedIn();
					}

					@Override
					public void onGotFail(int status, String msg) {
						// After a failure the user can try another number or skip; the login is
						// still not reported.
						Utils.showMsg(TiePhoneView.this, "绑定失败！ " + msg);
					}
				});
	}
}
