/*
 * Stand-in for the OPPO game-center SDK: the role data a game reports (role id, name, level,
 * zone id, zone name, chapter, extra values).
 */
package com.nearme.game.sdk.common.model.biz;

import java.util.Map;

public class ReportUserGameInfoParam {
	private final String roleId;
	private final String roleName;
	private final int roleLevel;
	private final String realmId;
	private final String realmName;
	private final String chapter;
	private final Map<String, Number> extra;

	public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String realmId,
			String realmName, String chapter, Map<String, Number> extra) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.realmId = realmId;
		this.realmName = realmName;
		this.chapter = chapter;
		this.extra = extra;
	}

	public String getRoleId() {
		return roleId;
	}

	@Override
	public String toString() {
		return "ReportUserGameInfoParam{roleId=" + roleId + ", roleName=" + roleName + ", roleLevel="
				+ roleLevel + ", realmId=" + realmId + ", realmName=" + realmName + ", chapter="
				+ chapter + ", extra=" + extra + "}";
	}
}
