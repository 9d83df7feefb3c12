/*
 * Carries a player's account, session and role data, plus device fields inherited from the base
 * info, and turns them into signed request payloads. JsonToUserInfo rebuilds a bean from a server
 * reply. toString(type) picks which fields feed the signature for each request kind, and MD5
 * hashes that string with the APPID and key into the SIGN field. toJsonStr writes the request
 * body. MD5 must run after the fields it reads are set, because the signature is computed once and
 * stored.
 */
package cn.welleno.sdk.gosdk.bean;

import android.util.Log;

import cn.welleno.sdk.common.SdkBaseInfo;
import cn.welleno.sdk.gosdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBean extends SdkBaseInfo {
	/**
	 * 用户ID
	 */
	private String userId;
	/**
	 * 用户账号
	 */
	private String account;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * 用户名
	 */
	private String nickName;
	/**
	 * 等级
	 */
	private String game_grade;
	/**
	 * 登入时间
	 */
	private String loginTime;
	/**
	 * 充值区ID
	 */
	private String zoneId;
	/**
	 * 充值区名字
	 */
	private String zoneName;
	/**
	 * 游戏币余额
	 */
	private String balance;
	/**
	 * 所在帮派的名字
	 */
	private String partyName;
	/**
	 * vip等级
	 */
	private String vipLevel;

	/**
	 * 电话号码
	 */
	private String phone;
	
	/**
	 * 电话号码加验证码
	 */
	private String phone_md5_code;
	/**
	 * Leaves the inherited info at whatever the base no-argument constructor gives; JsonToUserInfo
	 * relies on it.
	 */
	public UserInfoBean(){
		
	}
	public UserInfoBean(String mAPPID, String mCHANNEL_ID, String mPLATFORM_ID) {
		super(mAPPID, mCHANNEL_ID, mPLATFORM_ID);
	}
	
	/**
	 * Fills only the login fields; app, channel and platform ids come from the base no-argument
	 * constructor.
	 */
	public UserInfoBean(String userId, String account, String password, String loginTime){
		this.userId=userId;
		this.account=account;
		this.password=password;
		this.loginTime = loginTime;
	}
	public UserInfoBean(String mAPPID, String mCHANNEL_ID, String mPLATFORM_ID,String account, String password){
		super(mAPPID, mCHANNEL_ID, mPLATFORM_ID);
		this.account=account;
		this.password=password;
	}
	@Override
	public void MD5(String type,String APPKEY) {
		// Hashes APPID + toString(type) + APPKEY. With APPID a the input starts "a" followed by
		// "APPID=a…", so the APPID appears twice in the signed text.
		String finalString = toString(type);
		setSIGN(Utils.getMD5(getAPPID()+finalString+APPKEY));
	}
	

	@Override
	public String getAccount() {
		return account;
	}

	public String getBalance() {
		return balance;
	}

	public String getGame_grade() {
		return game_grade;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPartyName() {
		return partyName;
	}

	@Override
	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhone_md5_code() {
		return phone_md5_code;
	}

	public static UserInfoBean JsonToUserInfo(JSONObject json){
		UserInfoBean userInfo = null;	
		try {
			// The bean is created before any key is read, so a missing required key returns a
			// partly filled object rather than null.
			userInfo= new UserInfoBean();
			// user_id, account and logintime are required. getString throws JSONException when a
			// key is absent, which jumps to the catch and also skips password and phone.
			userInfo.setUserId(json.getString("user_id"));
			userInfo.setAccount(json.getString("account"));
			userInfo.setLoginTime(json.getString("logintime"));
			
		} catch (JSONException e1) {
			Log.e("GoGameSDK", "password is null");
			return userInfo;
		}
		// Password and phone are optional; a missing key leaves the field null without logging.
		try {
			userInfo.setPassword(json.getString("password"));
		} catch (JSONException e) {
		}
		try {
			userInfo.setPhone(json.getString("phone"));
		} catch (JSONException e) {
		}
		return userInfo;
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

	@Override
	public void setAccount(String account) {
		this.account = account;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setGame_grade(String game_grade) {
		this.game_grade = game_grade;
		// Null becomes an empty string; setNickName follows the same rule.
		if(game_grade == null){
			this.game_grade = "";
		}
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
		if(nickName == null){
			this.nickName = "";
		}
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhone_md5_code(String phone_md5_code) {
		this.phone_md5_code = phone_md5_code;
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
	
	public String toJsonStr() {
		JSONObject jsonObject = toJson();

		try {
	

			// Account and password are written only as a pair; if either is null, neither appears.
			if (account != null && password != null) {
				jsonObject.put("account", account);
				jsonObject.put("password", password);
			}

			if (phone_md5_code != null) {
				jsonObject.put("phone_md5_code", phone_md5_code);
			}
			
			// The role block is written only once a user id is known. Missing display fields
			// default to empty strings, balance and vipLevel default to "0", and roleId repeats
			// the user id.
			if (userId != null) {
				jsonObject.put("user_id", userId);
				
				jsonObject.put("nickName", getNickName()==null?"":getNickName());
				jsonObject.put("game_grade", getGame_grade()==null?"":getGame_grade());
				jsonObject.put("logintime", getLoginTime()==null?"":getLoginTime());
				jsonObject.put("zoneId", getZoneId()==null?"":getZoneId());
				jsonObject.put("zoneName", getZoneName()==null?"":getZoneName());
				jsonObject.put("balance", getBalance()==null?"0":getBalance());
				jsonObject.put("partyName", getPartyName()==null?"":getPartyName());
				jsonObject.put("vipLevel", getVipLevel()==null?"0":getVipLevel());				
				jsonObject.put("roleId", userId);
			}
			// Device fields prefer values already set on the bean. Otherwise the identifiers fall
			// back to Utils lookups, and brand, model, screen and os fall back to empty strings.
			jsonObject.put("imei", getImei()==null?Utils.getIMEI():getImei());
			jsonObject.put("imsi", getImsi()==null?Utils.getIMSI():getImsi());
			jsonObject.put("iccid", getIccid()==null?Utils.getICCIC():getIccid());
			jsonObject.put("macAddr", getMacAddr()==null?Utils.getMacAddr():getMacAddr());
			jsonObject.put("brand", getBrand()==null?"":getBrand());
			jsonObject.put("model", getModel()==null?"":getModel());
			jsonObject.put("screen", getScreen()==null?"":getScreen());
			jsonObject.put("os", getOs()==null?"":getOs());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();

	}

	@Override
	public String toString(String url) {
		// Every variant starts with the app, channel and platform ids and appends key=value pairs
		// without separators. Null fields appear as the text "null" through string concatenation.
		String str = "APPID="+getAPPID()+"CHANNEL_ID="+getCHANNEL_ID()+"PLATFORM_ID="+getPLATFORM_ID();
		if(url.equals("Login")){
			return str += "account="+account+"password="+password;	
		}
		else if(url.equals("Register")){
			return str += "account="+account+"password="+password+"phone_md5_code="+phone_md5_code;
		}
		else if(url.equals("RegisterIK")){
			return str += "phone_md5_code="+phone_md5_code;
		}
		else if(url.equals("Logout")){
			return str += "user_id="+userId+"nickName="+nickName+"game_grade="+game_grade+"logintime="+loginTime;
		}
		else if(url.equals("SUBMITDATA")){
			// SUBMITDATA sends userId a second time under roleId, matching what toJsonStr writes.
			return str += "user_id="+userId+"nickName="+nickName+
									"game_grade="+game_grade
									+"zoneId="+zoneId
									+"zoneName="+zoneName
									+"roleId="+userId;
		}
		else {
			// Unknown request kinds return null.
			return null;
		}
	}
}
