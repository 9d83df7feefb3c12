/*
 * Stand-in for the SDK's own backend (interface_v2.php?c=...&m=... and icallback.php), in memory,
 * on this machine: HTTP on port 80 and HTTPS on 443 (certificate in stubs/backend.jks); the host
 * names of the code reach it through stubs/hosts. Answers are worked out from the request: the
 * accounts it registered, the phones bound to them, the order numbers it handed out and the role
 * data it stored. Every answer is {"state":{"code":..,"msg":..},"data":{..}}, code 1 meaning done.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend implements HttpHandler {

	private static Backend running;

	/** account -> {user_id, account, password, phone, logintime} */
	private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();

	private final List<String> roles = new ArrayList<String>();

	private int next = 1000;

	private final JJGraph jj = new JJGraph();

	/** Requests still to be dropped unanswered, as by a network that fails. */
	private int dropping;

	/** Answers still to be cut short, as by a connection lost halfway through them. */
	private int cutting;

	public static synchronized Backend start() throws Exception {
		if (running == null) {
			Backend backend = new Backend();
			HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
			http.createContext("/", backend);
			http.start();
			char[] pass = "changeit".toCharArray();
			KeyStore ks = KeyStore.getInstance("JKS");
			InputStream in = new FileInputStream(System.getProperty("backend.keystore", "stubs/backend.jks"));
			ks.load(in, pass);
			in.close();
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pass);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			https.createContext("/", backend);
			https.start();
			running = backend;
		}
		return running;
	}

	/** The role data stored so far, one entry per report. */
	public static synchronized String roles() {
		return running == null ? "" : running.roles.toString();
	}

	/** Drops the next requests without an answer, as a failing network would. */
	public static synchronized void dropNext(int requests) {
		running.dropping = requests;
	}

	/** Cuts the next answers short, so that they are no longer whole JSON. */
	public static synchronized void cutNext(int requests) {
		running.cutting = requests;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("backend stand-in on :80 and :443");
	}

	@Override
	public void handle(HttpExchange ex) throws java.io.IOException {
		synchronized (Backend.class) {
			if (dropping > 0) {
				dropping--;
				ex.close();
				return;
			}
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		String query = ex.getRequestURI().getRawQuery();
		String answer;
		try {
			JSONObject req = body.size() == 0 ? new JSONObject() : new JSONObject(body.toString("UTF-8"));
			synchronized (Backend.class) {
				String path = ex.getRequestURI().getPath();
				answer = path.endsWith("icallback.php") ? "success"
						: ex.getRequestHeaders().getFirst("Host").startsWith("graph.jj.cn") ? jj.answer(path, query)
						: answer(param(query, "c"), param(query, "m"), req).toString();
			}
		} catch (JSONException e) {
			answer = "{\"state\":{\"code\":-1,\"msg\":\"bad request\"}}";
		}
		synchronized (Backend.class) {
			if (cutting > 0) {
				cutting--;
				answer = answer.substring(0, answer.length() / 2);
			}
		}
		byte[] out = answer.getBytes("UTF-8");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	static String param(String query, String name) {
		if (query != null) {
			for (String kv : query.split("&")) {
				if (kv.startsWith(name + "=")) return kv.substring(name.length() + 1);
			}
		}
		return "";
	}

	private static JSONObject state(int code, String msg) throws JSONException {
		return new JSONObject().put("state", new JSONObject().put("code", code).put("msg", msg));
	}

	private static JSONObject done(JSONObject data) throws JSONException {
		return state(1, "ok").put("data", data);
	}

	private String order() {
		return "GO" + System.currentTimeMillis() + (next++);
	}

	private JSONObject newAccount(String account, String password) throws JSONException {
		JSONObject user = new JSONObject().put("user_id", String.valueOf(next++)).put("account", account)
				.put("password", password).put("phone", "").put("logintime", String.valueOf(System.currentTimeMillis() / 1000));
		accounts.put(account, user);
		return user;
	}

	private JSONObject byField(String field, String value) throws JSONException {
		for (JSONObject user : accounts.values()) {
			if (!value.isEmpty() && value.equals(user.getString(field))) return user;
		}
		return null;
	}

	private JSONObject answer(String c, String m, JSONObject req) throws JSONException {
		String account = req.optString("account");
		String password = req.optString("password");
		if (req.optString("SIGN").isEmpty() && !c.equals("IOtherOrder")) {
			return state(2, "签名错误");
		}
		if (m.equals("IRegister")) {
			if (account.isEmpty() || password.isEmpty()) return state(2, "账号和密码不能为空");
			if (accounts.containsKey(account)) return state(2, "账号已存在");
			return done(newAccount(account, password));
		} else if (m.equals("IAKeyRegistration")) {
			return done(newAccount("go" + next, String.valueOf(100000 + (next * 7919) % 900000)));
		} else if (m.equals("ICheckLogin")) {
			JSONObject user = accounts.get(account);
			if (user == null) return state(2, "账号不存在");
			if (!user.getString("password").equals(password)) return state(2, "密码错误");
			return done(user);
		} else if (m.equals("managerTel")) {
			String tel = req.optString("tel");
			if (req.optString("type").equals("bind")) {
				JSONObject user = byField("user_id", req.optString("user_id"));
				if (user == null) return state(2, "用户不存在");
				return done(user.put("phone", tel));
			}
			JSONObject user = byField("phone", tel);
			if (user == null) return state(2, "该手机号未绑定账号");
			return done(user.put("password", password));
		} else if (m.equals("IGameActivation") && c.equals("IGoGame")) {
			return state(1, "激活成功");
		} else if (m.equals("IGameActivation")) {
			// a channel that hands over only its token is resolved by that token
			String uin = req.optString("Uin").isEmpty() ? req.optString("sid") : req.optString("Uin");
			if (uin.isEmpty()) return state(2, "用户不存在");
			JSONObject user = accounts.get("sdk_" + uin);
			if (user == null) user = newAccount("sdk_" + uin, "");
			return done(new JSONObject().put("sdk_user_id", uin).put("gogame_user_account", user.getString("account"))
					.put("gogame_user_id", user.getString("user_id")).put("session_id", req.optString("sid"))
					.put("logintime", user.getString("logintime")).put("access_token", req.optString("sid"))
					.put("gobuy_bl", "0"));
		} else if (m.equals("ISaveGameInfo")) {
			roles.add(req.optString("user_id") + ":" + req.optString("nickName") + ":" + req.optString("game_grade"));
			return done(new JSONObject().put("user_id", req.optString("user_id")).put("roleId", req.optString("roleId"))
					.put("nickName", req.optString("nickName")).put("zoneName", req.optString("zoneName"))
					.put("game_grade", req.optString("game_grade")));
		} else if (m.equals("IGameLogout")) {
			return req.optString("user_id").isEmpty() ? state(2, "用户不存在") : state(1, "退出成功");
		} else if (m.equals("IUC")) {
			String number = order();
			return done(new JSONObject().put("callbackInfo", req.optString("callbackInfo")).put("amount", req.optString("amount"))
					.put("notifyUrl", req.optString("notifyUrl")).put("cpOrderId", number)
					.put("accountId", req.optString("accountId")).put("sign", Integer.toHexString(number.hashCode())));
		} else if (m.equals("IVIVO")) {
			String number = order();
			return done(new JSONObject().put("order_number", number).put("accessKey", Integer.toHexString(number.hashCode()))
					.put("orderAmount", req.optString("orderAmount", req.optString("amount"))).put("orderNumber", "V" + number)
					.put("signature", Integer.toHexString(("V" + number).hashCode())));
		} else if (c.equals("IGoOrder") || c.equals("IOtherOrder")) {
			String number = order();
			return done(new JSONObject().put("order_number", number).put("order_info", "unpaid"));
		}
		return state(404, "unknown method " + c + "." + m);
	}
}
