/*
 * One-key registration (IAKeyRegistration): the backend makes an account and password and this
 * screen shows them. Entering the game returns them to LoginView with result 30; the register
 * button asks LoginView for the normal register screen with result 20.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkBaseInfo;
import cn.welleno.sdk.gosdk.bean.UserInfoBean;
import cn.welleno.sdk.gosdk.task.UserInfoListener;
import cn.welleno.sdk.gosdk.task.UserInfoTask;
import cn.welleno.sdk.gosdk.util.MySession;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;

/**
 * Unlike the other account screens, the request goes out from onCreate with no user input; the
 * buttons only choose which result to return.
 */
public class RegisterIKView extends Activity implements View.OnClickListener {

	private TextView tv_account, tv_pass;

	/**
	 * Stays null until a non-null answer arrives; the login button will not finish while it is
	 * null.
	 */
	private UserInfoBean registered;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayoutId(this, "gogame_register_ik_view"));
		tv_account = (TextView) findViewById(ResUtil.getId(this, "tv_account"));
		tv_pass = (TextView) findViewById(ResUtil.getId(this, "tv_pass"));
		findViewById(ResUtil.getId(this, "bun_login")).setOnClickListener(this);
		findViewById(ResUtil.getId(this, "button1")).setOnClickListener(this);
		ConfigInfo config = (ConfigInfo) MySession.getSession().get("ConfigBean");
		UserInfoBean bean = new UserInfoBean(config.getGoAppid(), config.getChannelId(),
				String.valueOf(config.getUsesdk()));
		// Signs with the action name "AKeyRegister" and the app key before toJsonStr builds the
		// body.
		bean.MD5("AKeyRegister", config.getGoAppKey());
		UserInfoTask.newInstance().doRequest(this, SdkBaseInfo.GO_URL + SdkBaseInfo.GoIAKeyRegister, bean.toJsonStr(),
				new UserInfoListener() {
					@Override
					public void onGotUserInfo(UserInfoBean userInfo) {
						// A null answer leaves registered null, so the login button keeps showing
						// the wait message.
						if (userInfo == null) return;
						registered = userInfo;
						tv_account.setText(userInfo.getAccount());
						tv_pass.setText(userInfo.getPassword());
					}

					@Override
					public void onGotFail(int status, String msg) {
						// After a failure the screen stays open with no account shown; nothing in
						// this class sends the request again.
						Utils.showMsg(RegisterIKView.this, "注册失败！ " + msg);
					}
				});
	}

	@Override
	public void onClick(View v) {
		// button1 is honoured at any time, so result 20 can be returned even before an account has
		// arrived.
		if (v.getId() == ResUtil.getId(this, "button1")) {
			setResult(20);
		} else if (registered != null) {
			setResult(30, new Intent().putExtra("Account", registered.getAccount())
					.putExtra("Password", registered.getPassword()));
		} else {
			// Returns before finish so the screen stays open while the reply is still outstanding.
			Utils.showMsg(this, "账号还未生成，请稍候");
			return;
		}
		// Reached only once result 20 or result 30 has been set.
		finish();
	}
}
