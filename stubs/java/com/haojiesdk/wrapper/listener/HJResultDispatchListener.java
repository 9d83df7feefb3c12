/*
 * Stand-in for the Times (haojie) wrapper SDK: every result, by code (standin.WrapperSdk).
 */
package com.haojiesdk.wrapper.listener;

import standin.WrapperSdk;

public interface HJResultDispatchListener<T> extends WrapperSdk.Results<T> {
}
