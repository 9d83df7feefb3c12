package cn.welleno.sdk.gosdk.task;

/**
 * Order number handed out by the backend (IGetOrderNumber); null when the request was cancelled.
 */
public interface PayInfoListener {

	void onGotOrderNumber(String orderNumber);

	void onGotFail(int code, String msg);
}
