package cn.welleno.sdk.gosdk.dialog;

/**
 * Asked to run the failed request again.
 */
public interface CallBackListener {

	void tryAgain();
}
