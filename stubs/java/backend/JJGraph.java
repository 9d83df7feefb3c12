/*
 * Stand-in for JJ's OAuth server (graph.jj.cn, served by the backend stand-in through
 * stubs/hosts): token.php trades the authorisation code that the JJ lobby stand-in handed the
 * game ("<userId>.<hash>") for an access token, and api.php?method=GetUserInfo answers the user id
 * behind that token. Tokens are its own, kept in memory; an unknown code or token is refused.
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class JJGraph {

	/** access token -> JJ user id */
	private final Map<String, String> tokens = new HashMap<String, String>();

	String answer(String path, String query) throws JSONException {
		if (path.endsWith("/token.php")) {
			String code = Backend.param(query, "code");
			if (Backend.param(query, "client_id").isEmpty() || Backend.param(query, "app_secret").isEmpty()
					|| !code.matches("[^.]+\\.[0-9a-f]{40}")) {
				return new JSONObject().put("error", "invalid_grant").toString();
			}
			String token = UUID.randomUUID().toString();
			tokens.put(token, code.substring(0, code.indexOf('.')));
			return new JSONObject().put("access_token", token).put("refresh_token", UUID.randomUUID().toString()).toString();
		}
		String user = tokens.get(Backend.param(query, "access_token"));
		if (!"GetUserInfo".equals(Backend.param(query, "method")) || user == null) {
			return new JSONObject().put("error", "invalid_token").toString();
		}
		return new JSONObject().put("userid", user).toString();
	}
}
