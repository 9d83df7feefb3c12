/*
 * Logs a user in with the account and password from the form, checks them against the login
 * endpoint through UserInfoTask, and reports the result to the ResultListener. onCreate reads that
 * listener from MySession, together with the ConfigInfo. On success the user is saved through
 * SPUtil. An account without a phone number is sent on to TiePhoneView; otherwise
 * listener.onSuccess receives a Bundle with UserId and Account. Register, quick-register and
 * change-password screens are started for a result, and onActivityResult reads their result codes
 * to log in directly or to open another screen.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.welleno.api.ResultListener;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkBaseInfo;
import cn.welleno.sdk.gosdk.bean.UserInfoBean;
import cn.welleno.sdk.gosdk.dialog.CallBackListener;
import cn.welleno.sdk.gosdk.dialog.ShowNetErrorDialog;
import cn.welleno.sdk.gosdk.task.UserInfoListener;
import cn.welleno.sdk.gosdk.task.UserInfoTask;
import cn.welleno.sdk.gosdk.util.DialogUtil;
import cn.welleno.sdk.gosdk.util.MySession;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.ProgressUtil;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.SPUtil;
import cn.welleno.sdk.gosdk.util.Utils;

public class LoginView extends Activity implements View.OnClickListener {
	private static final String TAG2 = "LoginView";
	private final String TAG = "GoGameSDK";

	/**
	 * Both must be in MySession before this activity starts: gotUserInfoFromServer reads
	 * configBean, and the request and dialog callbacks call listener.
	 */
	private ConfigInfo configBean;
	private UserInfoBean userInfoBean;
	/**
	 * Created on first use and reused on later attempts; it is cancelled from the progress dialog
	 * or the back key.
	 */
	private UserInfoTask userInfoTask;
	private ProgressDialog pd;
	private ResultListener listener;

	public void getUserInfo() {
		boolean connected = NetworkUtil.isNetworkConnected(LoginView.this);
		// When offline, shows a retry dialog whose tryAgain runs this check again, and re-enables
		// the login button that onClick disabled.
		if (!connected) { // 请网络连接不可用，显示对话框
			ShowNetErrorDialog dlgNetErr = new ShowNetErrorDialog(LoginView.this, new CallBackListener() {
				@Override
				public void tryAgain() {
					getUserInfo();
				}
			});
			dlgNetErr.show();
			bun_login.setEnabled(true);
			return;
		}
		gotUserInfoFromServer();
	}

	public void gotUserInfoFromServer() {
		// Cancelling the progress dialog also cancels the pending request.
		pd = ProgressUtil.show(LoginView.this, 0, ResUtil.getStringId(LoginView.this,"tip_login_msg"), new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (userInfoTask != null) {
					userInfoTask.doCanel();
				}
			}
		});
		if (userInfoTask == null) {
			userInfoTask = UserInfoTask.newInstance();
		}
		// The request is built from the app id, channel id and usesdk value plus the account and
		// password fields, so those fields must be set before this method is called.
		userInfoBean = new UserInfoBean(configBean.getGoAppid(), configBean.getChannelId(),
				String.valueOf(configBean.getUsesdk()), account, password);

		// Called before serialising, so anything it adds to the bean goes into jsonStr.
		userInfoBean.MD5("Login", configBean.getGoAppKey());
		Utils.showLog(Utils.DEBUG, TAG, "init userInfoBean");
		String jsonStr = userInfoBean.toJsonStr();
		userInfoTask.doRequest(LoginView.this, "https://sdk.example/interface_v2.php?c=IGoGame&m=ICheckLogin", jsonStr, new UserInfoListener() {
			@Override
			public void onGotFail(int status, String msg) {
				bun_login.setEnabled(true);
				ProgressUtil.dismiss(pd);
				// Status 3 shows a dialog whose only button ends the process; any other failure
				// status only shows a toast.
				if (status == 3) {
					showErrorDialog(msg);
				} else {
					Utils.showMsg(LoginView.this, "登录失败！ " + msg);
				}
			}

			@Override
			public void onGotUserInfo(UserInfoBean userInfo) {
				bun_login.setEnabled(true);
				ProgressUtil.dismiss(pd);
				if (userInfo != null) {
					Bundle loginData = new Bundle();
					loginData.putString("UserId", userInfo.getUserId());
					loginData.putString("Account", userInfo.getAccount());
					// The password typed in the form is put on the returned bean, so SPUtil stores
					// it and onResume can fill in both fields again.
					userInfo.setPassword(password);
					Utils.showLog(Utils.DEBUG,TAG,"Login Success!"+"userid="+userInfo.getUserId()+",loginTime="+userInfo.getLoginTime());
					SPUtil.saveUserInfo(LoginView.this,userInfo,"Account");
					// Stores the server's login time under the INSTALLATION map with the key
					// LogTime.
					SPUtil.saveSysMap(LoginView.this, "INSTALLATION", "LogTime", userInfo.getLoginTime());
					Utils.showLog(Utils.DEBUG, TAG, "userInfo.getPhone():"+userInfo.getPhone());
					// A phone value that is null, the literal string "null" or empty counts as not
					// bound.
					if (userInfo.getPhone() == null || "null".equals(userInfo.getPhone())
							|| "".equals(userInfo.getPhone())){
						Utils.showMsg(LoginView.this, "为了你的账号安全，请绑定手机号。");
						// The static SdkBaseInfo fields carry the user to TiePhoneView together
						// with the loginInfo extra; listener.onSuccess is not called on this path.
						SdkBaseInfo.User_id = userInfo.getUserId();
						SdkBaseInfo.Account = userInfo.getAccount();
						Intent intent = new Intent(getBaseContext(),TiePhoneView.class);
						intent.putExtra("loginInfo",loginData);
						LoginView.this.startActivityForResult(intent, 103);
						finish();
					}else{
						listener.onSuccess(loginData);
						Utils.showMsg(LoginView.this, "登录成功！登录账号为 " + userInfo.getAccount() + " 请牢记！");
						LoginView.this.finish();
					}
				} else {
					Utils.showMsg(LoginView.this, "登录失败！ 请重试");
				}
			}
		});

	}

	private Button bun_login,bun_register_ik,bun_register,bun_register_ik2;
	private EditText et_username,et_password;
	private String account,password;
	public void initView() {
		bun_login = (Button) findViewById(ResUtil.getId(this, "bun_login"));
		bun_register_ik = (Button) findViewById(ResUtil.getId(this, "bun_registerIK"));
		bun_register = (Button) findViewById(ResUtil.getId(this, "button1"));
		bun_register_ik2 = (Button) findViewById(ResUtil.getId(this, "button2"));
		bun_register_ik2.setText( ResUtil.getResStr(this, "forgotPass"));
		et_username = (EditText) findViewById(ResUtil.getId(this, "et_account"));
		et_password = (EditText) findViewById(ResUtil.getId(this, "et_pass"));
		bun_login.setOnClickListener(this);
		bun_register.setOnClickListener(this);
		bun_register_ik.setOnClickListener(this);
		bun_register_ik2.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Re-enables the quick-register button that onClick disabled before opening
		// RegisterIKView.
		bun_register_ik.setEnabled(true);
		// Code 30 logs in directly with the Account and Password extras, skipping onClick's
		// empty-field check and getUserInfo's network check; code 20 opens RegisterView and code
		// 10 opens RegisterIKView.
		if (resultCode == 30) { // 登录
			account = data.getStringExtra("Account");
			password = data.getStringExtra("Password");
			gotUserInfoFromServer();
		} else if (resultCode == 20) { // 注册
			startActivityForResult(new Intent(this, RegisterView.class), 102);
		} else if (resultCode == 10) {
			startActivityForResult(new Intent(this, RegisterIKView.class), 101);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResUtil.getId(this, "bun_login")) {
			 // Both values are trimmed, so input made only of spaces counts as empty.
			 account = et_username.getText().toString().trim();
			 password = et_password.getText().toString().trim();
			if (account.equals("") || password.equals("")) {
				// The account is reported first; when both fields are empty, only the account
				// toast appears.
				if (account.trim().equals("")) {
					Toast.makeText(this, "账号不能为空，请输入账号", Toast.LENGTH_LONG).show();
				}else if (password.trim().equals("")) {
					Toast.makeText(this, "密码不能为空，请输入密码", Toast.LENGTH_LONG).show();
				}
			}else {
				// Disabled to block repeated taps; the offline branch and both request callbacks
				// enable it again.
				bun_login.setEnabled(false);
				getUserInfo();
			}
		}else if (v.getId() == ResUtil.getId(this, "button1")) {
			startActivityForResult(new Intent(this, RegisterView.class), 102);
		} else if (v.getId() == ResUtil.getId(this, "bun_registerIK")) {
			bun_register_ik.setEnabled(false);
			startActivityForResult(new Intent(this, RegisterIKView.class), 101);
		} else if (v.getId() == ResUtil.getId(this, "button2")) {
			startActivityForResult(new Intent(this, ChangePassView.class), 103);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.showLog(Utils.DEBUG, TAG, TAG2+"||onCreate");
		setContentView(ResUtil.getLayoutId(this, "gogame_login_view"));
		setTheme(ResUtil.getStyleId(this, "DialogViewStyle"));
		configBean = (ConfigInfo) MySession.getSession().get("ConfigBean");
		listener = (ResultListener) MySession.getSession().get("Listener");
		Utils.showLog(Utils.DEBUG, TAG, "OnCreate()");
		// Missing session entries are only logged; the listener is checked first, so when both are
		// null only the listener error is written.
		if (listener == null)
			Utils.showLog(Utils.ERROE, TAG, "listener is null");
		else if (configBean == null)
			Utils.showLog(Utils.ERROE, TAG, "configBean is null");
		initView();
	}

	@Override
	protected void onDestroy() {
		Utils.showLog(Utils.DEBUG, TAG, TAG2+"||onDestroy");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back cancels any running request and dismisses its progress dialog, then asks for
		// confirmation instead of closing; returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(userInfoTask != null) {
				userInfoTask.doCanel();
				ProgressUtil.dismiss(pd);
			}
			showDialog();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including a return from a child screen, and fills the form with
		// the last saved account and password.
		UserInfoBean userInfo = SPUtil.getUserInfo(this,"Account");
		if(userInfo!=null) {
			et_username.setText(userInfo.getAccount());
			et_password.setText(userInfo.getPassword());
		}
		super.onResume();
	}

	public void showDialog() {
		DialogUtil.showDialog(this, "游戏登录", "您确定要退出游戏登录吗？", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming exit reports code 1001 to the listener before closing the screen.
				listener.onFailture(1001, "用户取消登录");
				dialog.dismiss();
				LoginView.this.finish();
			}
		});
	}
	public void showErrorDialog(String msg) {
		DialogUtil.showOneButtonDialog(this, "登录提示", msg, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Ends the whole host process, not just this screen.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
	}

}
