/*
 * Stand-in for vivo's union SDK: the role that the game reports.
 */
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
	final String text;

	public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
		text = roleId + ":" + roleName + ":" + roleLevel + "@" + serviceAreaId + ":" + serviceAreaName;
	}
}
