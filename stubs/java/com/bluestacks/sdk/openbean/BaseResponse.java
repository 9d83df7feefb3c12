/*
 * Stand-in for the BlueStacks SDK: the envelope of an event's data.
 */
package com.bluestacks.sdk.openbean;

public class BaseResponse<T> {

	private final T data;

	public BaseResponse(T data) {
		this.data = data;
	}

	public T getData() {
		return data;
	}
}
