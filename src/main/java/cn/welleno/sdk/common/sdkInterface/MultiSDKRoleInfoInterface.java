/*
 * Optional channel capability: reporting role info with a caller-chosen int type.
 */
package cn.welleno.sdk.common.sdkInterface;

import android.content.Context;

import cn.welleno.api.role.RoleInfo;

public interface MultiSDKRoleInfoInterface {
	void submitRoleInfo(Context context, RoleInfo roleInfo, int type);
}
