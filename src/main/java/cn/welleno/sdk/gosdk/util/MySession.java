package cn.welleno.sdk.gosdk.util;

import java.util.HashMap;

/**
 * Objects handed from the SDK to its own activities, which can't take them through an Intent
 * (the config and the game's listener).
 */
public class MySession extends HashMap<String, Object> {

	private static final MySession session = new MySession();

	public static MySession getSession() {
		return session;
	}
}
