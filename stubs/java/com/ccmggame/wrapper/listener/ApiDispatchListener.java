/*
 * Stand-in for the Ccmg wrapper SDK: every result, by code. Account codes: -1 init
 * failed, 0 init done, 1 signed in, 2 sign-in failed, 3 sign-in cancelled, 7 exited, 18 account
 * switched; pay codes: 10 paid, 11 cancelled, 12 failed.
 */
package com.ccmggame.wrapper.listener;

public interface ApiDispatchListener<T> {
	void dispatchResult(int code, String message, T obj);
}
