/*
 * Optional channel capability: activity results, the launching intent and later new intents.
 */
package cn.welleno.sdk.common.sdkInterface;

import android.content.Intent;

public interface MultiSDKOnIntentInterface {
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onIntent(Intent intent);

	void onNewIntent(Intent intent);
}
