package cn.welleno.sdk.common.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Connections for HttpTask: a JSON POST with timeouts, reading the body as UTF-8, and closing.
 */
public class HttpUtils {

	private static final int TIMEOUT = 15000;

	/** An open POST connection to url, or null when the url can't be opened. */
	public static HttpURLConnection getHttpConn(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			return conn;
		} catch (IOException e) {
			return null;
		}
	}

	public static String readString(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = is.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		is.close();
		return out.toString("UTF-8");
	}

	public static void close(HttpURLConnection conn, OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				// the connection is dropped below anyway
			}
		}
		if (conn != null) {
			conn.disconnect();
		}
	}
}
