/*
 * Optional channel capability: switching the logged-in account, with the outcome going to a
 * ResultListener.
 */
package cn.welleno.sdk.common.sdkInterface;

import android.content.Context;

import cn.welleno.api.ResultListener;
import cn.welleno.api.UserInfo;

public interface MultiSDKSwitchAccountInterface {
	void switchAccount(Context context, UserInfo userInfo, ResultListener listener);
}
