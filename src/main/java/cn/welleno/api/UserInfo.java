/*
 * Mutable record of a player's account and role details: user id, account and login time identify
 * the login, while grade, zone, balance, party, VIP level and role creation time describe the
 * role. It can be built empty, from three strings, or from a JSONObject. GoGameSDK keeps the
 * instance passed to submitRoleData for later logouts and reads balance, VIP level and grade when
 * logging a payment.
 */
package cn.welleno.api;

import android.util.Log;

import cn.welleno.sdk.gosdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * user基本信息
 */
public class UserInfo  {
	
	/** The User id. */
	private String userId;
	/** The Account. */
	private String account;
	/** The Log in time. */
	private String loginTime;
	/** The nick name. */
	private String nickName;
	/** The game_grade. */
	private int game_grade;
	/** The zone id. */
	private int zoneId;
	/** The zone name. */
	private String zoneName;
	/** The balance. */
	private int balance;
	
	/** The party name, the name of the community society. */
	private String partyName;
	
	/** The vip level. vip等级 */
	private int vipLevel;
	
	/** The role create time.角色创建时间 */
	private long roleCreateTime;
	
	/**
	 * Json to user info.
	 *
	 * @param json the json 
	 * @return the user info object
	 */
	public static UserInfo JsonToUserInfo(JSONObject json) {
		// The object is created before any key is read, so a parse failure keeps whatever was
		// already set: JSON with user_id and account but no logintime yields an object whose
		// loginTime is null, never a null result.
		UserInfo userInfo = null;
		try {
			userInfo = new UserInfo();
			userInfo.setUserId(json.getString("user_id"));
			userInfo.setAccount(json.getString("account"));
			userInfo.setLoginTime(json.getString("logintime"));
		} catch (JSONException e) {
			// A missing key or wrong type ends parsing here with only a log entry; the keys after
			// it are not read.
			Log.e("GoGameSDK", "password is null");
		}
		return userInfo;

	}
	
	/**
	 * Instantiates a new user info.
	 */
	public UserInfo(){
		super();
	}
	
	/**
	 * Instantiates a new user info.
	 *
	 * @param Id the value of userId
	 * @param user the value of account
	 * @param timer the value of loginTime
	 */
	public UserInfo(String Id, String user, String timer){
		// The three arguments fill user id, account and login time in that order; every other
		// field keeps its default of 0 or null.
		super();
		userId = Id;
		account = user;
		loginTime = timer;
	}
	
	/**
	 * Gets the account.
	 *
	 * @return the account
	 */
	public String getAccount() {
		return account;
	}
	/**
	 * Gets the balance.
	 *
	 * @return the balance
	 */
	public int getBalance() {
		return balance;
	} 

	/**
	 * Gets the game_grade
	 * 
	 * @return the game_grade
	 */
	public int getGame_grade() {
		return game_grade;
	}

	/**
	 * Gets the login time.
	 *
	 * @return the loginTime
	 */
	public String getLoginTime() {
		return loginTime;
	}
	
	/**
	 * Gets the nick name.
	 *
	 * @return the nick name
	 */
	public String getNickName() {
		// An empty or null nick name reads back as a placeholder string rather than null; zone
		// name and party name follow the same rule.
		if (Utils.isEmpty(nickName)) {
			return "无";
		}
		return nickName;
	}
	
	/**
	 * Gets the party name, the name of the community society.
	 *
	 * @return String 帮派名称
	 */
	public String getPartyName() {
		if (Utils.isEmpty(partyName)) {
			return "无";
		}
		return partyName;
	}

	/**
	 * Gets the role create time.
	 *
	 * @return the long
	 */
	public long getRoleCreateTime() {
		return roleCreateTime;
	}

	/**
	 * Gets the user id.
	 *
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	
	/**
	 * Gets the vip level.
	 *
	 * @return the vip level
	 */
	public int getVipLevel() {
		return vipLevel;
	}

	/**
	 * Gets the zone id.
	 *
	 * @return the zoneId
	 */
	public int getZoneId() {
		return zoneId;
	}

	/**
	 * Gets the zone name.
	 *
	 * @return the zone name
	 */
	public String getZoneName() {
		if (Utils.isEmpty(zoneName)) {
			return "无";
		}
		return zoneName;
	}

	/**
	 * Sets the account.
	 *
	 * @param account the account to set
	 */
	public void setAccount(String account) {
		this.account = account;
	}
	
	/**
	 * Sets the balance.
	 *
	 * @param balance the balance to set
	 */
	public void setBalance(int balance) {
		this.balance = balance;
	}
	
	/**
	 * Sets the game_grade.
	 * 
	 * @param game_grade the game_grade to set
	 */
	public void setGame_grade(int game_grade) {
		this.game_grade = game_grade;
	}
	
	/**
	 * Sets the login time.
	 *
	 * @param loginTime the loginTime to set
	 */
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
	
	/**
	 * Sets the nick name.
	 *
	 * @param nickName the nick name to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	/**
	 * Sets the party name, the name of the community society.
	 *
	 * @param partyName 帮派名称
	 */
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
	
	/**
	 * Sets the role create time.
	 *
	 * @param roleCreateTime the new role create time
	 */
	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	/**
	 * Sets the user id.
	 *
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Sets the vip level.
	 *
	 * @param vipLevel the new vip level
	 */
	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}
	
	/**
	 * Sets the zone id.
	 *
	 * @param zoneId the zoneId to set
	 */
	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	/**
	 * Sets the zone name.
	 *
	 * @param zoneName the zone name to set
	 */
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	@Override
	public String toString() {
		// Prints the raw fields, so unset names appear as null here rather than as the placeholder
		// the getters return.
		return "UserInfo [userId=" + userId + ", account=" + account + ", loginTime=" + loginTime + ", nickName=" + nickName + ", game_grade=" + game_grade + ", zoneId=" + zoneId + ", zoneName=" + zoneName + ", balance=" + balance + ", partyName=" + partyName + ", vipLevel=" + vipLevel + ", roleCreateTime=" + roleCreateTime + "]";
	}

}
