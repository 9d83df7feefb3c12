/*
 * Stand-in for Lenovo's game SDK: the parameters of one payment.
 */
package com.lenovo.lsf.gamesdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class GamePayRequest {
	final Map<String, Object> params = new LinkedHashMap<String, Object>();

	public void addParam(String key, Object value) {
		params.put(key, value);
	}
}
