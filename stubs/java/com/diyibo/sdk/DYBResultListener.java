/*
 * Stand-in for the Diyibo game SDK: the one listener DiyiboPlatform reports to, with the action
 * (DiyiboPlatform.ACTION_*), a code (DiyiboPlatform.CODE_*) and the result as JSON.
 */
package com.diyibo.sdk;

public interface DYBResultListener {
	void onResult(int action, int code, String json);
}
