/*
 * Stand-in for Huawei HMS: the role data a game saves.
 */
package com.huawei.hms.support.api.entity.game;

public class GamePlayerInfo {
	public String rank;
	public String role;
	public String area;
}
