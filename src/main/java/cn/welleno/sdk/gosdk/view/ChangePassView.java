/*
 * Forgotten or changed password (managerTel, type "password"): the phone bound to the account
 * and a new password, given twice. The backend answers with the account, which goes back to
 * LoginView with result 30 to log in with the new password.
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
 * Started for a result, and sets one only on a successful change; leaving by the back button, or
 * by system back, returns without calling setResult.
 */
public class ChangePassView extends Activity implements View.OnClickListener {

	/**
	 * The two password fields must match after trimming before any request is sent.
	 */
	private EditText et_phone, et_pass, et_pass2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayoutId(this, "gogame_change_pass_view"));
		et_phone = (EditText) findViewById(ResUtil.getId(this, "et_phone"));
		et_pass = (EditText) findViewById(ResUtil.getId(this, "et_pass"));
		et_pass2 = (EditText) findViewById(ResUtil.getId(this, "et_pass2"));
		findViewById(ResUtil.getId(this, "bun_confirm")).setOnClickListener(this);
		findViewById(ResUtil.getId(this, "bun_back")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back is tested first, so it closes the screen without checking any input; every other
		// registered view that reaches the code below is the confirm button.
		if (v.getId() == ResUtil.getId(this, "bun_back")) {
			finish();
			return;
		}
		String tel = et_phone.getText().toString().trim();
		final String password = et_pass.getText().toString().trim();
		// Both values are trimmed, so a field holding only spaces counts as empty and stops here
		// with a toast.
		if (tel.equals("") || password.equals("")) {
			Utils.showMsg(this, "手机号和新密码不能为空");
			return;
		}
		if (!password.equals(et_pass2.getText().toString().trim())) {
			Utils.showMsg(this, "两次输入的密码不一致");
			return;
		}
		// App id, channel, usesdk number and app key come from the ConfigInfo kept in the shared
		// session under "ConfigBean"; this screen reads it and never creates it.
		ConfigInfo config = (ConfigInfo) MySession.getSession().get("ConfigBean");
		SdkBaseInfo info = new SdkBaseInfo(config.getGoAppid(), config.getChannelId(), String.valueOf(config.getUsesdk()));
		info.setType("password");
		// user_id and yzm go out empty, so the request names the account only through the phone
		// number.
		info.setUser_id("");
		info.setTel(tel);
		info.setPassword(password);
		info.setYzm("");
		// Runs after every field above is filled and before phoneToJson builds the request body
		// from them.
		info.phoneMD5(config.getGoAppKey());
		UserInfoTask.newInstance().doRequest(this, SdkBaseInfo.GO_URL + SdkBaseInfo.ManagerTel,
				info.phoneToJson().toString(), new UserInfoListener() {
					@Override
					public void onGotUserInfo(UserInfoBean userInfo) {
						// A null answer is dropped with no message, and the screen stays open.
						if (userInfo == null) return;
						Utils.showMsg(ChangePassView.this, "密码修改成功");
						// The password sent back is the one typed here; only the account name is
						// taken from the reply.
						setResult(30, new Intent().putExtra("Account", userInfo.getAccount()).putExtra("Password", password));
						finish();
					}

					@Override
					public void onGotFail(int status, String msg) {
						// The screen stays open with the backend message so the user can correct
						// the input and try again.
						Utils.showMsg(ChangePassView.this, "修改失败！ " + msg);
					}
				});
	}
}
