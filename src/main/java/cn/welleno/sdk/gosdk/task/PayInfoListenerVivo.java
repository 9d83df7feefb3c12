package cn.welleno.sdk.gosdk.task;

/**
 * Order made by the backend for the vivo channel (IVIVO); all null when the request was cancelled.
 */
public interface PayInfoListenerVivo {

	void onGotOrderInfo(String orderNumber, String extern, String amount, String transNo, String signature);

	void onGotFail(int code, String msg);
}
