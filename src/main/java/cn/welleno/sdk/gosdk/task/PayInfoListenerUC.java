package cn.welleno.sdk.gosdk.task;

/**
 * Order made by the backend for the UC channel (IUC); all null when the request was cancelled.
 */
public interface PayInfoListenerUC {

	void onGotOrderNumber(String callbackInfo, String amount, String notifyUrl, String cpOrderId,
			String accountId, String sign);

	void onGotFail(int code, String msg);
}
