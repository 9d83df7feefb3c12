/*
 * Stand-in for the Ccmg wrapper SDK: every result, by code (standin.WrapperSdk).
 */
package com.ccmggame.wrapper.listener;

import standin.WrapperSdk;

public interface ApiDispatchListener<T> extends WrapperSdk.Results<T> {
}
