package cn.welleno.sdk.gosdk.task;

import cn.welleno.sdk.gosdk.bean.UserInfoBean;

/**
 * House account login (ICheckLogin): the account record, or the backend's refusal.
 */
public interface UserInfoListener {

	void onGotUserInfo(UserInfoBean userInfo);

	void onGotFail(int status, String msg);
}
