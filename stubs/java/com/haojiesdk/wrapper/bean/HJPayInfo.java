/*
 * Stand-in for the Times (haojie) wrapper SDK: one order (standin.WrapperSdk).
 */
package com.haojiesdk.wrapper.bean;

import standin.WrapperSdk;

public class HJPayInfo extends WrapperSdk.Pay {
}
