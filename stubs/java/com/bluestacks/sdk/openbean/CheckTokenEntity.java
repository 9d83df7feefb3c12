/*
 * Stand-in for the BlueStacks SDK: the signed-in user's token and guid.
 */
package com.bluestacks.sdk.openbean;

public class CheckTokenEntity {
	public String bs_token;
	public String bs_guid;
}
