/*
 * Stand-in shared by the Times and Ccmg wrapper SDK stand-ins, which answer by the same codes.
 * Account codes: -1 init failed, 0 init done, 1 signed in, 3 sign-in cancelled, 7 exited, 18
 * account switched; pay: 12 failed (the billing stand-in never pays). Sign-in goes through
 * StandInScreen, exit through a dialog.
 */
package standin;

import android.app.Activity;

public final class WrapperSdk<U, O> {

	public interface Results<T> {
		void result(int code, String message, T obj);
	}

	public interface Beans<U, O> {
		U user(String userId, String token);

		O order(String payExt);
	}

	private final String vendor;
	private final Beans<U, O> beans;
	private Activity activity;
	private Results<U> listener;
	private U user;

	public WrapperSdk(String vendor, Beans<U, O> beans) {
		this.vendor = vendor;
		this.beans = beans;
	}

	public void init(Activity activity, Results<U> listener) {
		this.activity = activity;
		this.listener = listener;
		listener.result(activity == null ? -1 : 0, activity == null ? "no activity" : "init done", null);
	}

	public void login() {
		StandInScreen.signIn(activity, vendor, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				user = beans.user(userId, token);
				listener.result(1, "signed in", user);
			}

			@Override
			public void onCancelled() {
				listener.result(3, "sign-in cancelled", null);
			}
		});
	}

	public void switchAccount() {
		user = null;
		listener.result(18, "account switched", null);
		login();
	}

	public void exitGame() {
		StandInScreen.confirmExit(activity, vendor, new Runnable() {
			@Override
			public void run() {
				user = null;
				listener.result(7, "exited", null);
			}
		}, null);
	}

	public void pay(String payExt, Object amount, final Results<O> payListener) {
		final O order = beans.order(payExt);
		if (user == null || amount == null) {
			payListener.result(12, "not signed in or no amount", order);
			return;
		}
		StandInScreen.pay(vendor, payExt, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				payListener.result(12, message, order);
			}
		});
	}
}
