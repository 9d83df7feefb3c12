/*
 * Maps each platform number to its display name, and finds a constant from a number. The numbers
 * skip values such as 2 and 10, and getById returns null for any number with no constant.
 */
package cn.welleno.sdk.common;

import android.annotation.SuppressLint;

import java.util.Objects;

public enum GamePlatformEnums {

// id, platform name
	GOGAME(1, "志趣游测试"),
	LEYOUGAME(3, "乐游"),
	ANZHIGAME(4, "安智市场"),
	NUBIAGAME(5, "努比亚"),
	GGGAME(6, "GG游戏"),
	TCYGAME(7, "同城游"),
	ZHIQUYOUGAME(8, "志趣游"),
	YILEWnGAME(9, "易乐玩"),
	IQIYIGAME(11, "爱奇艺"),
	BSGAME(12, "蓝叠"),
	OPPOGAME(16, "Oppo"),
	UCGAME(17, "UC"),
	VIVOGAME(18, "VIVO"),
	HUAWEIGAME(19, "华为"),
	AIMGOGAME(20, "金立"),
	COOLPADGAME(21, "酷派"),
	LENEVOGAME(22, "联想"),
	MEIZUGAME(23, "魅族"),
	YYBGAME(24, "应用宝"),
	MIGAME(25, "小米"),
	M4399GAME(26, "4399"),
	M360GAME(27, "360"),
	BDGAME(28, "百度"),
	GUOPANGAME(30, "果盘"),
	PAPAGAME(31, "悟饭"),
	SUMSANGGAME(37, "三星"),
	YXFGAME(39, "游戏Fan"),
	X7GAME(40, "小七");

	private int id;
	private String name;

	private GamePlatformEnums(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Linear scan over values(). A null id, or one matching no constant (for example 2), returns
	 * null, so callers must check the result.
	 */
	@SuppressLint("NewApi")
	public static GamePlatformEnums getById(Integer id) {
		if (id != null) {
			for (GamePlatformEnums item : GamePlatformEnums.values()) {
				if (Objects.equals(id, item.getId())) {
					return item;
				}
			}
		}
		return null;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
