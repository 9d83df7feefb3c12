/*
 * Stand-in for Tencent's YSDK: the game woken by another app.
 */
package com.tencent.ysdk.module.user;

public class WakeupRet {
	public int flag;
	public String msg = "";
	public int platform;
}
