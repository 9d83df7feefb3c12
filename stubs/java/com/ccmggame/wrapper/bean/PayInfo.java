/*
 * Stand-in for the Ccmg wrapper SDK: one order (standin.WrapperSdk).
 */
package com.ccmggame.wrapper.bean;

import standin.WrapperSdk;

public class PayInfo extends WrapperSdk.Pay {
}
