/*
 * Stand-in shared by the Times and Ccmg wrapper SDK stand-ins, which have the same shape and answer
 * by the same codes. Account codes: -1 init failed, 0 init done, 1 signed in, 2 sign-in failed, 3
 * sign-in cancelled, 7 exited, 18 account switched; pay codes: 10 paid, 11 cancelled, 12 failed
 * (the billing stand-in never pays). Sign-in goes through StandInScreen, exit through its dialog.
 * The activity lifecycle calls have nothing to do here.
 */
package standin;

import android.app.Activity;
import android.content.Intent;

import java.math.BigDecimal;

public abstract class WrapperSdk<U, O> {

	/** Every result of the SDK, by code. */
	public interface Results<T> {
		void dispatchResult(int code, String message, T obj);
	}

	/** The signed-in user. */
	public static class User {
		private final String userId;
		private final String token;

		public User(String userId, String token) {
			this.userId = userId;
			this.token = token;
		}

		public String getUserId() {
			return userId;
		}

		public String getToken() {
			return token;
		}
	}

	/** The order that a pay result is about. */
	public static class Order {
		private final String payExt;

		public Order(String payExt) {
			this.payExt = payExt;
		}

		@Override
		public String toString() {
			return "payExt=" + payExt;
		}
	}

	/** One order, as the game fills it in. */
	public static class Pay {
		BigDecimal moneyAmount;
		String productName;
		String productDesc;
		String payExt;
		String notifyUri;
		String cpInfo;
		String appUserId;
		String appUserName;
		String appUserLevel;
		String serverId;
		String appName;

		public void setMoneyAmount(BigDecimal moneyAmount) {
			this.moneyAmount = moneyAmount;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public void setProductDesc(String productDesc) {
			this.productDesc = productDesc;
		}

		public void setPayExt(String payExt) {
			this.payExt = payExt;
		}

		public void setNotifyUri(String notifyUri) {
			this.notifyUri = notifyUri;
		}

		public void setCpInfo(String cpInfo) {
			this.cpInfo = cpInfo;
		}

		public void setAppUserId(String appUserId) {
			this.appUserId = appUserId;
		}

		public void setAppUserName(String appUserName) {
			this.appUserName = appUserName;
		}

		public void setAppUserLevel(String appUserLevel) {
			this.appUserLevel = appUserLevel;
		}

		public void setServerId(String serverId) {
			this.serverId = serverId;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}
	}

	private final String vendor;
	private Activity activity;
	private Results<U> listener;
	private U user;

	protected WrapperSdk(String vendor) {
		this.vendor = vendor;
	}

	/** The vendor's own user type. */
	protected abstract U user(String userId, String token);

	/** The vendor's own order type. */
	protected abstract O order(String payExt);

	public void init(Activity activity, Results<U> listener) {
		this.activity = activity;
		this.listener = listener;
		listener.dispatchResult(activity == null ? -1 : 0, activity == null ? "no activity" : "init done", null);
	}

	public void login() {
		StandInScreen.signIn(activity, vendor, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				user = user(userId, token);
				listener.dispatchResult(1, "signed in", user);
			}

			@Override
			public void onCancelled() {
				listener.dispatchResult(3, "sign-in cancelled", null);
			}
		});
	}

	public void switchAccount() {
		user = null;
		listener.dispatchResult(18, "account switched", null);
		login();
	}

	public void exitGame() {
		StandInScreen.confirmExit(activity, vendor, new Runnable() {
			@Override
			public void run() {
				user = null;
				listener.dispatchResult(7, "exited", null);
			}
		}, null);
	}

	public void pay(Activity activity, Pay payInfo, final Results<O> payListener) {
		final O order = order(payInfo.payExt);
		if (user == null || payInfo.moneyAmount == null) {
			payListener.dispatchResult(12, "not signed in or no amount", order);
			return;
		}
		StandInScreen.pay(vendor, payInfo.payExt, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				payListener.dispatchResult(12, message, order);
			}
		});
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}
}
