package cn.welleno.sdk.common.task;

import cn.welleno.sdk.gosdk.bean.GameCenterInfo;

/**
 * Outcome of a role data report (ISaveGameInfo).
 */
public interface SubmitDataListener {

	void onSubmitFinish(GameCenterInfo info);

	void onGotFail(int netErrorCode, String netErrorMsg);
}
