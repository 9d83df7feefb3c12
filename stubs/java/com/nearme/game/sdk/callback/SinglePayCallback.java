/*
 * Stand-in for the OPPO game-center SDK: the callback of the single-player pay, which can also
 * hand a carrier (SMS) payment back to the game.
 */
package com.nearme.game.sdk.callback;

import com.nearme.game.sdk.common.model.biz.PayInfo;

public interface SinglePayCallback extends ApiCallback {
	void onCallCarrierPay(PayInfo payInfo, boolean bySelectSMSPay);
}
