/*
 * Stand-in for Coolpad's pay SDK: billing always answers unpaid (-2).
 */
package com.yulong.android.paysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.yulong.android.paysdk.base.IPayResult;
import com.yulong.android.paysdk.base.common.CoolPayResult;
import com.yulong.android.paysdk.base.common.CoolYunAccessInfo;
import com.yulong.android.paysdk.base.common.PayInfo;

import standin.StandInScreen;

public class CoolpayApi {
	public static CoolpayApi createCoolpayApi(Activity activity, String appId) {
		// The activity and appId are ignored here, where Coolpad's SDK uses appId to identify the
		// app.
		return new CoolpayApi();
	}

	public void startPay(Activity activity, PayInfo info, CoolYunAccessInfo account,
			final IPayResult result, int payType, int screen) {
		StandInScreen.pay("Coolpad", info.getCpOrder(), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				result.onResult(new CoolPayResult(-2, message));
			}
		});
	}

	public void onPayResult(int requestCode, int resultCode, Intent data) {
	}
}
