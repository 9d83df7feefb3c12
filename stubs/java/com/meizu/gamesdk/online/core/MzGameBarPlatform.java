/*
 * Stand-in for Meizu's game SDK: the floating game bar, which has nothing to show here.
 */
package com.meizu.gamesdk.online.core;

import android.app.Activity;

public class MzGameBarPlatform {
	public MzGameBarPlatform(Activity activity, int position) {
	}

	public void showGameBar() {
	}

	public void onActivityCreate() {
	}

	public void onActivityPause() {
	}

	public void onActivityResume() {
	}

	public void onActivityDestroy() {
	}
}
