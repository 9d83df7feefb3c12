/*
 * Parses the data object of a role report answer into five strings, which toString prints.
 */
package cn.welleno.sdk.gosdk.bean;

import org.json.JSONObject;

/**
 * What the backend answers to a role report: the role data as it stored it.
 */
public class GameCenterInfo {

	private String userId;

	private String roleId;

	private String roleName;

	private String zoneName;

	private String grade;

	/**
	 * optString yields "" for any absent key, so a partial answer never throws. The backend's
	 * nickName fills roleName, game_grade fills grade, and user_id fills userId.
	 */
	public static GameCenterInfo jsonToInfo(JSONObject json) {
		GameCenterInfo info = new GameCenterInfo();
		info.userId = json.optString("user_id");
		info.roleId = json.optString("roleId");
		info.roleName = json.optString("nickName");
		info.zoneName = json.optString("zoneName");
		info.grade = json.optString("game_grade");
		return info;
	}

	@Override
	public String toString() {
		return "GameCenterInfo(userId=" + userId + ",roleId=" + roleId + ",roleName=" + roleName + ",zoneName="
				+ zoneName + ",grade=" + grade + ")";
	}
}
