/*
 * Optional channel capability: reporting the game's user and role data.
 */
package cn.welleno.sdk.common.sdkInterface;

import android.content.Context;

import cn.welleno.api.UserInfo;

public interface MultiSDKDataInterface {
	void submitRoleData(Context context, UserInfo userInfo);
}
