package cn.welleno.sdk.common.task;

/**
 * Outcome of a logout on the backend (IGameLogout); -101 is the code SdkUtil retries.
 */
public interface UserLogoutListener {

	void onFinish(int code, String msg);

	void onFail(int code, String msg);
}
