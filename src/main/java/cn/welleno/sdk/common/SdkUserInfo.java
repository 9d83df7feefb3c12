/*
 * Holds a user's account, session and device fields on top of the base app info, and turns them
 * into request payloads and signatures. toJsonStr starts from the base toJson() result and adds
 * user keys only when the matching fields are set. For device keys it falls back to Utils lookups
 * or empty strings when the stored values are null. JsonToUserInfo fills an instance from a login
 * response. MD5 signs the text built by toString(type) and stores the result through setSIGN.
 */
package cn.welleno.sdk.common;

import android.os.Build;
import android.text.TextUtils;

import cn.welleno.sdk.gosdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkUserInfo extends SdkBaseInfo {
	/**
	 * Sent as phone_md5_code; when null, toJsonStr puts Utils.getPhoneCode() in its place.
	 */
	private String phoneMd5Code;
	private String uin;
	private String sessionId;
	/**
	 * When set, toJsonStr adds login_name and nickName.
	 */
	private String goUserAccount;
	private String goUserPassword;
	private String userId;
	private String channel;
	private String token;
	/**
	 * Decides isValid, and whether toJsonStr adds user_id, game_grade and logintime.
	 */
	private String goUserId;
	private String nickName;
	private String gameGrade;
	private String loginTime;
	private String goBuy;
	// 设备系统
	private String os;
	// 设备分辩率
	private String screen;
	// 设备imei
	private String imei;
	// 设备imsi
	private String imsi;
	// 设备iccid
	private String iccid;
	// 设备mac地址
	private String macAddr;
	// 设备型号
	private String model;
	/**
	 * Overrides the base accessor pair, so the brand value is stored in this field; it is sent as
	 * "" when null.
	 */
	private String brand;

	/**
	 * Sent under "adId", as "" when null.
	 */
	private String adId;
	public SdkUserInfo(){}
	public SdkUserInfo(String appId,String channelId,String platformId){
		super(appId, channelId, platformId);
	}

	public String getAdId() {
		return adId;
	}

	@Override
	public String getBrand() {
		return brand;
	}

	public String getChannel() {
		return channel;
	}

	public String getGameGrade() {
		return gameGrade;
	}

	public String getGoBuy() {
		return goBuy;
	}
	public String getGoUserAccount() {
		return goUserAccount;
	}

	public String getGoUserId() {
		return goUserId;
	}

	public String getGoUserPassword() {
		return goUserPassword;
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

	public String getPhoneMd5Code() {
		return phoneMd5Code;
	}

	@Override
	public String getScreen() {
		return screen;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getToken() {
		return token;
	}

	public String getUin() {
		return uin;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Only a non-empty goUserId counts; null and "" both give false, whatever the other fields
	 * hold.
	 */
	public boolean isValid() {
		if (TextUtils.isEmpty(getGoUserId()))
			return false;
		return true;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	@Override
	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setGameGrade(String gameGrade) {
		this.gameGrade = gameGrade;
	}

	public void setGoBuy(String goBuy) {
		this.goBuy = goBuy;
	}

	public void setGoUserAccount(String goUserAccount) {
		this.goUserAccount = goUserAccount;
	}

	public void setGoUserId(String goUserId) {
		this.goUserId = goUserId;
	}

	public void setGoUserPassword(String goUserPassword) {
		this.goUserPassword = goUserPassword;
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
	}

	@Override
	public void setOs(String os) {
		this.os = os;
	}

	public void setPhoneMd5Code(String phoneMd5Code) {
		this.phoneMd5Code = phoneMd5Code;
	}

	@Override
	public void setScreen(String screen) {
		this.screen = screen;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 以json格式组装用户及设备信息<br/>
	 * 已登录时额外上传user_id、nickName、game_grade、logintime;<br/>
	 */
	public String toJsonStr() {
		// Starting from the base toJson() keeps the base keys, and the keys added below are put on
		// top of them.
		JSONObject jobj = toJson();
		try {
			if (getPhoneMd5Code() != null) {
				jobj.put("phone_md5_code", getPhoneMd5Code());
			} else {
				// The stored value wins; the Utils lookup runs only when no code was set.
				jobj.put("phone_md5_code", Utils.getPhoneCode());
			}
			if (getSessionId() != null)
				jobj.put("sid", getSessionId());
			if (getUin() != null)
				jobj.put("Uin", getUin());
			if (getGoUserAccount() != null) {
				jobj.put("login_name", getGoUserAccount());
				// nickName is also put in the goUserId branch with the same value, so setting both
				// fields writes one consistent key.
				jobj.put("nickName", getNickName() == null ? "" : getNickName());
			}
			if (goUserId != null) {
				jobj.put("user_id", getGoUserId());
				jobj.put("nickName", getNickName() == null ? "" : getNickName());
				jobj.put("game_grade", getGameGrade() == null ? "" : getGameGrade());
				// logintime defaults to "0" rather than "" when no login time was stored.
				jobj.put("logintime", getLoginTime() == null ? "0" : getLoginTime());
			}
			// Device identifiers fall back to live Utils lookups, while brand, model, screen and
			// os below fall back to "".
			jobj.put("imei", getImei() == null ? Utils.getIMEI() : getImei());
			jobj.put("imsi", getImsi() == null ? Utils.getIMSI() : getImsi());
			jobj.put("iccid", getIccid() == null ? Utils.getICCIC() : getIccid());
			jobj.put("macAddr", getMacAddr() == null ? Utils.getMacAddr() : getMacAddr());
			jobj.put("brand", getBrand() == null ? "" : getBrand());
			jobj.put("model", getModel() == null ? "" : getModel());
			jobj.put("screen", getScreen() == null ? "" : getScreen());
			jobj.put("os", getOs() == null ? "" : getOs());
			// phoneType and androidVersion always come from Build and ignore the model field.
			jobj.put("phoneType", Build.MODEL);
			jobj.put("androidVersion", Build.VERSION.RELEASE);
			
			jobj.put("channel", getChannel() == null ? "" : getChannel());
			jobj.put("adId", getAdId() == null ? "" : getAdId());
		} catch (JSONException e) {
			// If a put fails, the keys added before it stay in the returned string.
			e.printStackTrace();
		}
		return jobj.toString();
	}

	@Override
	public String toString(String type) {
		// Parts are joined without separators; APPID "a", CHANNEL_ID "c" and PLATFORM_ID "1" give
		// "APPID=aCHANNEL_ID=cPLATFORM_ID=1". Null fields appear as the text "null".
		String info = "APPID=" + getAPPID() + "CHANNEL_ID=" + getCHANNEL_ID() + "PLATFORM_ID=" + getPLATFORM_ID();
		// Only "LogoutOther" and "Logout" are recognized; any other type returns null.
		if (type.equals("LogoutOther"))
			info += "sid=" + getSessionId() + "phone_md5_code=" + getPhoneMd5Code();
		else if (type.equals("Logout")) {
			info += "user_id=" + goUserId + "nickName=" + nickName + "game_grade=" + getGameGrade() + "logintime=" + getLoginTime();
			return info;
		}else
			return null;
		return info;
	}

	public static SdkUserInfo JsonToUserInfo(JSONObject minfo){
		SdkUserInfo userInfo = null;
		try {
			// The object exists before any key is read, so a non-null instance is returned. Keys
			// are read in order, and getString throws on the first missing key, which leaves that
			// field and all later fields null.
			userInfo = new SdkUserInfo();
			userInfo.setUserId(minfo.getString("sdk_user_id"));
			userInfo.setGoUserAccount(minfo.getString("gogame_user_account"));
			userInfo.setGoUserId(minfo.getString("gogame_user_id"));
			userInfo.setSessionId(minfo.getString("session_id"));
			userInfo.setLoginTime(minfo.getString("logintime"));
			userInfo.setToken(minfo.getString("access_token"));
			userInfo.setGoBuy(minfo.getString("gobuy_bl"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userInfo;
	}
	
	@Override
	public void MD5(String type, String appKey) {
		String signInfo = toString(type);
		// Signature input order is APPID, then the type-specific text, then appKey; changing the
		// order changes the sign.
		String configs = getAPPID() + signInfo + appKey ;
		String sign = Utils.getMD5(configs);
		// 生成sign
		setSIGN(sign);
	}


}
