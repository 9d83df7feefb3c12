/*
 * Stand-in for the Baidu game SDK: the answer of an SDK call, a result code (0 = success), its
 * text and an extra value.
 */
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
