/*
 * Holds a game role's details and device identifiers on top of SdkBaseInfo's app, channel and
 * platform IDs, and turns them into a signed JSON request body. Setters fill the fields. MD5
 * builds the signature from toString's field string. toJsonStr adds role and device keys to the
 * base JSON and substitutes defaults for nulls. MD5 should run after the role fields are set,
 * because it reads them through toString at the moment it is called.
 */
package cn.welleno.sdk.common.roleInfo;

import cn.welleno.sdk.common.SdkBaseInfo;
import cn.welleno.sdk.gosdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleInfoBean extends SdkBaseInfo {
	private String userId;
	private String loginTime;
	private String phone;
	private String phone_md5_code;
	private String nickName;
	private String game_grade;
	private String zoneId;
	private String zoneName;
	private String roleName;
	private String balance;
	private String partyName;
	private String vipLevel;
	/**
	 * Written to JSON as a number, unlike most other fields, which are sent as strings.
	 */
	private long roleId;
	private int rolelevel;

	// phone info
	private String imei;
	private String imsi;
	private String iccid;
	private String macAddr;
	private String brand;
	private String model;
	private String os;
	private String screen;

	public RoleInfoBean() {
		super();
	}

	public RoleInfoBean(String goAppId, String channelId, String platformId) {
		super(goAppId, channelId, platformId);
	}

	/**
	 * The signature is the MD5 of APPID, then toString(type), then goAppKey, joined with no
	 * separator. For example, with type SUBMITDATA, APPID A and key K, it hashes A + "APPID=A..."
	 * + K, so the app ID appears twice in the hashed text.
	 */
	@Override
	public void MD5(String type, String goAppKey) {
		String tmpString = toString(type);
		setSIGN(Utils.getMD5(getAPPID() + tmpString + goAppKey));
	}

	public String getBalance() {
		return balance;
	}

	@Override
	public String getBrand() {
		return brand;
	}

	public String getGame_grade() {
		return game_grade;
	}

	@Override
	public String getIccid() {
		return iccid;
	}

	@Override
	public String getImei() {
		return imei;
	}

	@Override
	public String getImsi() {
		return imsi;
	}

	public String getLoginTime() {
		return loginTime;
	}

	@Override
	public String getMacAddr() {
		return macAddr;
	}

	@Override
	public String getModel() {
		return model;
	}

	public String getNickName() {
		return nickName;
	}

	@Override
	public String getOs() {
		return os;
	}

	public String getPartyName() {
		return partyName;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhone_md5_code() {
		return phone_md5_code;
	}

	public long getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRolelevel() {
		return rolelevel;
	}

	@Override
	public String getScreen() {
		return screen;
	}

	public String getUserId() {
		return userId;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	@Override
	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * A null value becomes an empty string, so the SUBMITDATA text shows an empty value here
	 * rather than the word null; setNickName does the same.
	 */
	public void setGame_grade(String game_grade) {
		this.game_grade = game_grade;
		if (game_grade == null)
			this.game_grade = "";
	}

	@Override
	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	@Override
	public void setImei(String imei) {
		this.imei = imei;
	}

	@Override
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	@Override
	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}

	@Override
	public void setModel(String model) {
		this.model = model;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
		if (nickName == null)
			this.nickName = "";
	}

	@Override
	public void setOs(String os) {
		this.os = os;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhone_md5_code(String phone_md5_code) {
		this.phone_md5_code = phone_md5_code;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRolelevel(int rolelevel) {
		this.rolelevel = rolelevel;
	}

	@Override
	public void setScreen(String screen) {
		this.screen = screen;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	/**
	 * Starts from the base class JSON. A JSONException stops further keys from being added, but
	 * the object built so far is still returned.
	 */
	public String toJsonStr() {
		JSONObject jsonObj=toJson();
		try {
			if (phone_md5_code != null)
				jsonObj.put("phone_md5_code", phone_md5_code);
			// Role keys are added only when userId is set. Missing text values become "", while
			// balance and vipLevel default to "0".
			if (this.userId != null) {
				jsonObj.put("user_id", this.userId);
				jsonObj.put("nickName", this.getNickName() == null ? "" : this.getNickName());
				jsonObj.put("game_grade", this.getGame_grade() == null ? "" : this.getGame_grade());
				jsonObj.put("logintime", this.getLoginTime() == null ? "" : this.getLoginTime());
				jsonObj.put("zoneId", this.getZoneId() == null ? "" : this.getZoneId());
				jsonObj.put("zoneName", this.getZoneName() == null ? "" : this.getZoneName());
				jsonObj.put("balance", this.getBalance() == null ? "0" : this.getBalance());
				jsonObj.put("partyName", this.getPartyName() == null ? "" : this.getPartyName());
				jsonObj.put("vipLevel", this.getVipLevel() == null ? "0" : this.getVipLevel());
				jsonObj.put("roleId", this.getRoleId());
				jsonObj.put("roleName", this.getRoleName() == null ? "" : this.getRoleName());
				jsonObj.put("rolelevel", this.getRolelevel());
			}
			// A device identifier already set on the bean is used as is; when it is null, the
			// matching Utils lookup is used instead. Brand, model, screen and os fall back to an
			// empty string.
			jsonObj.put("imei", this.getImei() == null ? Utils.getIMEI() : this.getImei());
			jsonObj.put("imsi", this.getImsi() == null ? Utils.getIMSI() : this.getImsi());
			jsonObj.put("iccid", this.getIccid() == null ? Utils.getICCIC() : this.getIccid());
			jsonObj.put("macAddr", this.getMacAddr() == null ? Utils.getMacAddr() : this.getMacAddr());
			jsonObj.put("brand", this.getBrand() == null ? "" : this.getBrand());
			jsonObj.put("model", this.getModel() == null ? "" : this.getModel());
			jsonObj.put("screen", this.getScreen() == null ? "" : this.getScreen());
			jsonObj.put("os", this.getOs() == null ? "" : this.getOs());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj.toString();
	}

	@Override
	public String toString(String type) {
		String kString = new String();
		kString = "APPID=" + getAPPID() + "CHANNEL_ID=" + getCHANNEL_ID() + "PLATFORM_ID=" + getPLATFORM_ID();
		if (type.equals("SUBMITDATA")) {
			kString += "user_id=" + userId + "nickName=" + nickName + "game_grade=" + game_grade + "zoneId=" + zoneId
					+ "zoneName=" + zoneName + "roleId=" + roleId;
		} else {
			kString = null;
		}
		return kString;
	}
}
