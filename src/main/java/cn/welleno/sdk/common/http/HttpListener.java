package cn.welleno.sdk.common.http;

/**
 * Outcome of one HttpTask: the response body (null when every attempt failed), or cancellation.
 */
public interface HttpListener {

	void onResponse(String response);

	void onCancelled();
}
