/*
 * Stand-in for Gionee's (Amigo) game SDK billing: the order is created, then always answers
 * unpaid.
 */
package com.gionee.gamesdk.floatwindow;

import android.app.Activity;

import standin.StandInScreen;

public final class GamePayManager {
	private static final GamePayManager INSTANCE = new GamePayManager();

	private GamePayManager() {
	}

	public static GamePayManager getInstance() {
		return INSTANCE;
	}

	public void pay(Activity activity, final GameOrder order, String privateKey) {
		order.mGamePayCallback.onCreateOrderSuccess(order.mOutOrderNo);
		StandInScreen.pay("Amigo", order.mOutOrderNo, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				order.mGamePayCallback.onPayFail(new Exception(message));
			}
		});
	}
}
