/*
 * Stand-in for the Tcy (ct108) SDK: the single listener that receives every result code.
 */
package com.ct108.opensdk.plugin;

import java.util.Hashtable;

public interface TcySDKListener {
	void onCallback(int resultCode, int stateCode, String message, Hashtable<String, String> extendInfo);
}
