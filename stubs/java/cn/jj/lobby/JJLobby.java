/*
 * Stand-in for the JJ lobby, the app that starts a JJ partner game: it signs the player in
 * (standin.StandInScreen) and starts the game's Activity with its authorisation code in the
 * "cn.jj.startpartnerapp" extra, {"OIDToken":"<userId>.<hash>"}; a cancelled sign-in starts
 * nothing.
 */
package cn.jj.lobby;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInScreen;

public final class JJLobby {

	private JJLobby() {
	}

	public static void startGame(final Activity lobby, final Class<? extends Activity> game) {
		StandInScreen.signIn(lobby, "JJ", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				try {
					String start = new JSONObject().put("OIDToken", userId + "." + token).toString();
					lobby.startActivity(new Intent(lobby, game).putExtra("cn.jj.startpartnerapp", start));
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}

			@Override
			public void onCancelled() {
			}
		});
	}
}
