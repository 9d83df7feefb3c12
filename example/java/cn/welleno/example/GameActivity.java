/*
 * Example game screen that hands every Activity lifecycle step, key event, activity result, new
 * intent and configuration change to the GoGameSDK singleton, and prints what the SDK reports
 * back. On the starting and incoming steps (attachBaseContext, onCreate, onStart, onRestart,
 * onResume, onActivityResult, onNewIntent, onConfigurationChanged) super runs first and then the
 * SDK. On onPause, onStop, onDestroy and onBackPressed the SDK runs before super. Every printed
 * line is also added to the static log.
 */
package cn.welleno.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game's Activity: it forwards its lifecycle, keys, results, intents and
 * configuration to GoGameSDK, and prints (and keeps in log) what each SDK call gave back.
 */
public class GameActivity extends Activity {

	/**
	 * Static and only appended to here, so lines from every instance of this activity build up for
	 * the life of the process.
	 */
	public static final List<String> log = new ArrayList<String>();

	public static void print(String line) {
		log.add(line);
		System.out.println("[game] " + line);
	}

	/**
	 * Builds a listener that tags each outcome with job; for example, printing("pay") on a failure
	 * logs "pay onFailture 2004 " followed by the message.
	 */
	public static ResultListener printing(final String job) {
		return new ResultListener() {
			@Override
			public void onSuccess(Bundle data) {
				print(job + " onSuccess " + data);
			}

			@Override
			public void onFailture(int errcode, String errmsg) {
				print(job + " onFailture " + errcode + " " + errmsg);
			}
		};
	}

	private GoGameSDK sdk() {
		return GoGameSDK.getGoGameSDK();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Passes this activity rather than newBase, and only after super has attached the base
		// context.
		sdk().attachBaseContext(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdk().onCreate(this);
		// Registered right after sdk().onCreate; each channel-side event is then printed as
		// "callback <code> <desc>".
		sdk().setCallBackListener(new SDKCallBackListener() {
			@Override
			public void onCallBack(int code, String desc) {
				print("callback " + code + " " + desc);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		sdk().onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		sdk().onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdk().onResume(this);
	}

	@Override
	protected void onPause() {
		sdk().onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		sdk().onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		sdk().onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sdk().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		sdk().onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		sdk().onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		sdk().onBackPressed();
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Short-circuits: when the SDK returns true, super.onKeyDown is never called for that key.
		return sdk().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// Same pattern as onKeyDown, but the SDK also receives the activity.
		return sdk().onKeyLongPress(this, keyCode, event) || super.onKeyLongPress(keyCode, event);
	}
}
