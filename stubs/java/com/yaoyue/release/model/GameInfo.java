/*
 * Stand-in for the yaoyue release SDK: the game's role and zone.
 */
package com.yaoyue.release.model;

public class GameInfo {
	String zoneId;
	String zoneName;
	String roleId;
	String roleName;
	String roleLevel;
	String serverId;
	String vipLevel;

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	@Override
	public String toString() {
		return zoneId + ":" + zoneName + ":" + serverId + "/" + roleId + ":" + roleName + ":" + roleLevel + ":vip" + vipLevel;
	}
}
