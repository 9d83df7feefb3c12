/*
 * Stand-in for UC's game SDK: init, sign-in (standin.StandInScreen), pay (always unpaid), exit and
 * role data, each reported to the registered receivers by the number of the event, on the main
 * thread: 1 init done, 2 init failed, 4 signed in (sid), 5 sign-in failed, 8 pay ended unpaid,
 * 15 exit confirmed, 16 exit cancelled.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;
import standin.StandInScreen;

public class UCGameSdk {
	private static final UCGameSdk SDK = new UCGameSdk();
	private final List<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();
	private boolean init;
	private final List<String> roles = new ArrayList<String>();

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		if (!receivers.contains(receiver)) receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	private void post(final int event, final Object arg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
					for (Method m : receiver.getClass().getDeclaredMethods()) {
						Subscribe s = m.getAnnotation(Subscribe.class);
						if (s == null || s.event() != event) continue;
						try {
							m.setAccessible(true);
							if (m.getParameterTypes().length == 0) m.invoke(receiver);
							else m.invoke(receiver, arg);
						} catch (Exception e) {
							throw new IllegalStateException(e);
						}
					}
				}
			}
		});
	}

	private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
		if (activity == null) throw new AliLackActivityException();
		if (!init) throw new AliNotInitException();
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) throw new AliLackActivityException();
		init = params.get("gameParams") != null;
		post(init ? 1 : 2, init ? null : "no game parameters");
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		StandInScreen.signIn(activity, "UC", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				post(4, token);
			}

			@Override
			public void onCancelled() {
				post(5, "sign-in cancelled");
			}
		});
	}

	public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		check(activity);
		if (params.get("cpOrderId") == null || params.get("sign") == null) throw new IllegalArgumentException("order not signed");
		final OrderInfo order = new OrderInfo(String.valueOf(params.get("cpOrderId")), String.valueOf(params.get("amount")));
		StandInScreen.pay("UC", order.toString(), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				post(8, order);
			}
		});
	}

	public void exit(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		check(activity);
		StandInScreen.confirmExit(activity, "UC", new Runnable() {
			@Override
			public void run() {
				post(15, "exit");
			}
		}, new Runnable() {
			@Override
			public void run() {
				post(16, "exit cancelled");
			}
		});
	}

	/**
	 * The role data stays in this list and is never sent anywhere or read back, unlike the UC SDK,
	 * which reports it to UC's servers.
	 */
	public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		check(activity);
		roles.add(params.get("roleId") + ":" + params.get("roleName") + ":" + params.get("roleLevel"));
	}
}
