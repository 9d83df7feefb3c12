package cn.welleno.sdk.common.task;

import cn.welleno.sdk.common.SdkUserInfo;

/**
 * Backend user record of a channel login (IOtherGame).
 */
public interface UserInfoListener {

	void onGotUserInfo(SdkUserInfo userInfo);

	void onGotFail(int code, String msg);
}
