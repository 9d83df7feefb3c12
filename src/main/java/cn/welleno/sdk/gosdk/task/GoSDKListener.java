package cn.welleno.sdk.gosdk.task;

/**
 * Outcome of the game activation (IGameActivation): code 1 activated, 2 not authorised.
 */
public interface GoSDKListener {

	void onGameActivation(int code, String msg);

	void onGotFail(int netErrorCode, String netErrorMsg);
}
