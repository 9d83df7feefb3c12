/*
 * Optional channel capability: hooks for the pause, resume and destroy steps.
 */
package cn.welleno.sdk.common.sdkInterface;

import android.content.Context;

public interface MultiSDKLifeMangeInterface {
	void onDestroy(Context context);

	void onPause(Context context);

	void onResume(Context context);
}
