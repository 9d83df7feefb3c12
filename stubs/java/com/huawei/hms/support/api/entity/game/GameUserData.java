/*
 * Stand-in for Huawei HMS: the signed-in player.
 */
package com.huawei.hms.support.api.entity.game;

public class GameUserData {
	private final String playerId;
	private final String displayName;

	public GameUserData(String playerId, String displayName) {
		this.playerId = playerId;
		this.displayName = displayName;
	}

	public String getPlayerId() {
		return playerId;
	}

	@Override
	public String toString() {
		return "GameUserData{playerId=" + playerId + ", displayName=" + displayName + "}";
	}
}
