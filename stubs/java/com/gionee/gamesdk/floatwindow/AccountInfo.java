/*
 * Stand-in for Gionee's (Amigo) game SDK: the signed-in user.
 */
package com.gionee.gamesdk.floatwindow;

public class AccountInfo {
	public String mPlayerId;
	public String mToken;
	public String mUserId;
}
