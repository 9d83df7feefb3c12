/*
 * Stand-in for the GG (iplay JOSdk) SDK: the orientation of its pay screen.
 */
package com.iplay.josdk.pay;

public enum PayScreenOrientation {
	SCREEN_ORIENTATION_LANDSCAPE
}
