/*
 * Takes the response intent from the WiFi auth SDK and turns it into a Message tagged as login,
 * login failure or pay. It posts the Message to the application's shared handler, which
 * WikiGame.onCreate installs, and then closes itself.
 */
package cn.welleno.sdk.multisdk.wiki;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import cn.welleno.api.GoGameApplication;
import cn.welleno.sdk.gosdk.util.Utils;

import com.lantern.auth.stub.WkSDKResp;

public class WKEntryActivity extends Activity {

	private void handleIntent(Intent intent) {
		WkSDKResp resp = WkSDKResp.decode(intent);
		Utils.debug("CommonGame", resp.toString());
		Message message = new Message();
		message.obj = resp;

		// 登录
		if ("login".equals(resp.mWhat)) {
			// A login response counts as successful only when mData has more than 10 characters;
			// for example, a 5-character mData takes the failure branch.
			if (resp.mData != null && resp.mData.length() > 10) {
				Utils.debug("CommonGame", "Wifi授权成功");
				message.what = WikiGame.WHAT_LOGIN;
			} else {
				Toast.makeText(getApplication(), "Wifi授权失败", Toast.LENGTH_LONG)
						.show();
				message.what = WikiGame.WHAT_LOGIN_FAIL;
			}

		}
		// 支付
		else if ("pay".equals(resp.mWhat)) {
			message.what = WikiGame.WHAT_PAY;
		}

		// Any other mWhat leaves what at 0, which WikiGame's handler does not act on. If the
		// application or its handler is missing, the message is dropped, but the activity still
		// finishes.
		if (GoGameApplication.getsInstance() != null
				&& GoGameApplication.getsInstance().getHandler() != null) {
			GoGameApplication.getsInstance().getHandler()
					.sendMessage(message);
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

}
