/*
 * Stand-in for Huawei HMS Agent. Connecting always succeeds; sign-in shows the stand-in
 * sign-in screen over the connected Activity (Cancel answers 7001, which the game ignores);
 * billing always answers unpaid (30000).
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

import standin.StandInScreen;

public final class HMSAgent {
	private static Activity activity;

	private HMSAgent() {
	}

	/**
	 * Does nothing in this stub, whereas the HMS Agent's init prepares the agent for the
	 * application before it connects.
	 */
	public static void init(Application application) {
	}

	public static void connect(Activity a, ConnectHandler handler) {
		activity = a;
		handler.onConnect(0);
	}

	public static void checkUpdate(Activity a, CheckUpdateHandler handler) {
		handler.onResult(0);
	}

	public static final class Game {
		private Game() {
		}

		public static void login(final LoginHandler handler, int forceLogin) {
			StandInScreen.signIn(activity, "Huawei", new StandInScreen.SignIn() {
				@Override
				public void onSignedIn(String userId, String token, String account) {
					handler.onResult(0, new GameUserData(userId, account));
				}

				@Override
				public void onCancelled() {
					handler.onResult(7001, null);
				}
			});
		}

		public static void showFloatWindow(Activity a) {
		}

		public static void hideFloatWindow(Activity a) {
		}

		/**
		 * Answers 0 at once and keeps nothing, whereas HMS Agent sends the role data to Huawei's
		 * game service.
		 */
		public static void savePlayerInfo(GamePlayerInfo info, SaveInfoHandler handler) {
			handler.onResult(0);
		}
	}

	public static final class Pay {
		private Pay() {
		}

		public static void pay(PayReq req, final PayHandler handler) {
			StandInScreen.pay("Huawei", req.requestId, new StandInScreen.Unpaid() {
				@Override
				public void onUnpaid(String message) {
					handler.onResult(30000, new PayResultInfo(30000, message));
				}
			});
		}
	}
}
