/*
 * Stand-in for Xiaomi's game SDK: screen orientation.
 */
package com.xiaomi.gamecenter.sdk.entry;

public enum ScreenOrientation {
	horizontal, vertical
}
