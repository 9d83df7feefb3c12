/*
 * Stand-in for the Yeshen (bignox) SDK. init answers 1005 (initialised) when an app id and key are
 * given, 1006 when not. noxLogin shows the stand-in sign-in screen and answers 0 with the typed
 * account's uid and access token, or 1116 when cancelled; before init it answers 1003.
 * noxSwitchAccount signs in again: on success the registered logout listener first hears 0 (the
 * old account is logged out), then the switch listener hears 0 with the new user. noxConsume
 * answers unpaid (1503); noxExit answers the exit choice (0); noxLogout answers 0; the role
 * reports answer 0.
 */
package com.bignox.sdk;

import android.content.Context;
import android.util.Log;

import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.entity.KSUserRoleEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnConsumeListener;
import com.bignox.sdk.export.listener.OnCreateRoleListener;
import com.bignox.sdk.export.listener.OnEntryListener;
import com.bignox.sdk.export.listener.OnExitListener;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLoginListener;
import com.bignox.sdk.export.listener.OnLogoutListener;

import standin.StandInScreen;

public class NoxSDKPlatform {

	private static final String TAG = "yeshen-standin";
	private static final String VENDOR = "yeshen";
	private static final int OK = 0;
	private static final int NOT_INITIALISED = 1003;
	private static final int INITIALISED = 1005;
	private static final int INIT_FAILED = 1006;
	private static final int LOGIN_CANCELLED = 1116;
	private static final int NOT_PAID = 1503;

	private static final NoxSDKPlatform INSTANCE = new NoxSDKPlatform();

	private Context context;
	private KSAppEntity app;
	private KSUserEntity user;
	private OnLogoutListener logoutListener;
	private final LogAgent logAgent = new LogAgent();

	private NoxSDKPlatform() {
	}

	public static void init(KSAppEntity app, Context context, OnInitListener listener) {
		boolean configured = app != null && notEmpty(app.getAppId()) && notEmpty(app.getAppKey());
		if (configured) {
			INSTANCE.app = app;
			INSTANCE.context = context;
			listener.finish(new NoxEvent<KSAppEntity>(INITIALISED, "initialised", app));
		} else {
			listener.finish(new NoxEvent<KSAppEntity>(INIT_FAILED, "missing app id or key", app));
		}
	}

	public static NoxSDKPlatform getInstance() {
		return INSTANCE;
	}

	private static boolean notEmpty(String text) {
		return text != null && !text.isEmpty();
	}

	public void noxLogin(final OnLoginListener listener) {
		signIn(listener, false);
	}

	public void noxSwitchAccount(KSUserEntity current, OnLoginListener listener) {
		signIn(listener, true);
	}

	private void signIn(final OnLoginListener listener, final boolean switching) {
		if (app == null) {
			listener.finish(new NoxEvent<KSUserEntity>(NOT_INITIALISED, "not initialised", null));
			return;
		}
		StandInScreen.signIn(context, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				if (switching && user != null && logoutListener != null) {
					logoutListener.finish(new NoxEvent<KSUserEntity>(OK, "logged out", user));
				}
				user = new KSUserEntity(userId, token);
				listener.finish(new NoxEvent<KSUserEntity>(OK, "login success", user));
			}

			@Override
			public void onCancelled() {
				listener.finish(new NoxEvent<KSUserEntity>(LOGIN_CANCELLED, "login cancelled", null));
			}
		});
	}

	public void registerLogoutListener(OnLogoutListener listener) {
		logoutListener = listener;
	}

	public void noxLogout(OnLogoutListener listener) {
		KSUserEntity old = user;
		user = null;
		listener.finish(new NoxEvent<KSUserEntity>(OK, "logged out", old));
	}

	/**
	 * Answers 0 at once with no dialog, so the cancel status 4101 that OnExitListener names never
	 * comes, unlike the real SDK, whose exit dialog lets the player stay.
	 */
	public void noxExit(OnExitListener listener) {
		listener.finish(new NoxEvent<KSAppEntity>(OK, "exit", app));
	}

	public void noxConsume(final KSConsumeEntity order, KSUserRoleEntity role, final OnConsumeListener listener) {
		if (app == null) {
			listener.finish(new NoxEvent<KSConsumeEntity>(NOT_INITIALISED, "not initialised", order));
			return;
		}
		Log.d(TAG, "noxConsume " + order + " role=" + role);
		// Only status 1503 ever comes back here, never 0, whereas the real SDK can take the
		// payment and report the order paid.
		StandInScreen.pay(VENDOR, order.getGoodsOrderId(), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				listener.finish(new NoxEvent<KSConsumeEntity>(NOT_PAID, message, order));
			}
		});
	}

	public void noxEntryGame(KSUserRoleEntity role, OnEntryListener listener) {
		Log.d(TAG, "noxEntryGame " + role);
		listener.finish(new NoxEvent<KSUserRoleEntity>(OK, "reported", role));
	}

	public void noxCreateRole(KSUserRoleEntity role, OnCreateRoleListener listener) {
		Log.d(TAG, "noxCreateRole " + role);
		listener.finish(new NoxEvent<KSUserRoleEntity>(OK, "reported", role));
	}

	public LogAgent getLogAgent() {
		return logAgent;
	}

	public void noxPause() {
	}

	public void noxResume() {
	}

	public void noxDestroy() {
		user = null;
		logoutListener = null;
	}

	/** The SDK's statistics reporter. */
	public static class LogAgent {
		LogAgent() {
		}

		/**
		 * Only writes to the Android log; unlike the real statistics reporter, nothing is sent
		 * anywhere.
		 */
		public void roleInfoChanged(KSUserRoleEntity role) {
			Log.d(TAG, "roleInfoChanged " + role);
		}
	}
}
