package cn.welleno.sdk.gosdk.task;

/**
 * Order number with the order's details, as the YSDK pay finish answers; null when cancelled.
 */
public interface PayInfoListenerNew {

	void onGotOrderNumber(String orderNumber, String orderInfo);

	void onGotFail(int code, String msg);
}
