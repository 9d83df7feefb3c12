/*
 * Stand-in for Tencent's YSDK: the platform a user signs in with.
 */
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	None, WX, QQ
}
