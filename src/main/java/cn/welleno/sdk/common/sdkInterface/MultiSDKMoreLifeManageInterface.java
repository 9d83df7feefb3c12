/*
 * Optional channel capability: hooks for the create, start, restart and stop lifecycle steps.
 */
package cn.welleno.sdk.common.sdkInterface;

import android.content.Context;

public interface MultiSDKMoreLifeManageInterface {
	void onCreate(Context context);

	void onRestart(Context context);

	void onStart(Context context);

	void onStop(Context context);
}
