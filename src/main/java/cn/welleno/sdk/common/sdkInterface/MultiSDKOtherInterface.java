/*
 * Optional channel capability: base context attachment, back presses, configuration changes and
 * key-down events, with a boolean result for each key.
 */
package cn.welleno.sdk.common.sdkInterface;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;

public interface MultiSDKOtherInterface {
	void attachBaseContext(Context base);

	void onBackPressed();

	void onConfigurationChanged(Configuration newConfig);

	boolean onKeyDown(int keyCode, KeyEvent event);
}
