/*
 * Stand-in shared by the vendor SDK stand-ins in stubs/: the sign-in screen that a
 * vendor's SDK would show. Sign-in asks for an account and password and hands back a user id and
 * a token built from them; an empty account or Cancel comes back as cancelled. Pay always answers
 * unpaid, on the main thread, as no billing service is here. The exit dialog asks Exit or Stay.
 */
package standin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.security.MessageDigest;

public final class StandInScreen {

	public interface SignIn {
		void onSignedIn(String userId, String token, String account);

		void onCancelled();
	}

	public interface Unpaid {
		void onUnpaid(String message);
	}

	private StandInScreen() {
	}

	public static void signIn(Context context, final String vendor, final SignIn callback) {
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		final EditText account = new EditText(context);
		account.setHint("account");
		account.setTag("account");
		final EditText password = new EditText(context);
		password.setHint("password");
		password.setTag("password");
		box.addView(account);
		box.addView(password);
		new AlertDialog.Builder(context).setTitle(vendor + " sign-in").setView(box)
				.setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = account.getText().toString().trim();
						if (name.isEmpty()) {
							callback.onCancelled();
						} else {
							callback.onSignedIn(vendor + "_" + name,
									hash(vendor + ":" + name + ":" + password.getText()), name);
						}
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelled();
					}
				}).setCancelable(false).show();
	}

	/** Asks whether to exit the game; stay may be null when staying needs no answer. */
	public static void confirmExit(Context context, String vendor, final Runnable exit, final Runnable stay) {
		new AlertDialog.Builder(context).setMessage(vendor + ": exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exit.run();
					}
				}).setNegativeButton("Stay", stay == null ? null : new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						stay.run();
					}
				}).show();
	}

	public static void pay(String vendor, String order, final Unpaid callback) {
		final String message = vendor + " billing stand-in: order " + order + " not paid";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onUnpaid(message);
			}
		});
	}

	static String hash(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
