/*
 * Carries the app, channel and platform ids plus device details for server requests, and turns
 * them into a signed JSON body. A caller sets the ids through the constructor or setters, calls
 * MD5 or phoneMD5 to store SIGN, then calls toJson or phoneToJson, which copy SIGN into the JSON.
 * The signature is an MD5 of the APPID, a fixed key=value string and the SDK key. Account and
 * User_id are static, so all instances read and write the same values.
 */
package cn.welleno.sdk.common;

import cn.welleno.sdk.gosdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkBaseInfo {

	private String APPID;
	private String CHANNEL_ID;
	private String PLATFORM_ID;
	/**
	 * Null until MD5, phoneMD5 or setSIGN stores a value.
	 */
	private String SIGN;
	/**
	 * Neither constructor nor initPhoneInfo sets screen; it is written only through setScreen.
	 */
	private String screen;
	private String os;
	private String brand;
	private String model;
	private String imei;
	private String imsi;
	private String iccid;
	private String macAddr;

	/**
	 * Sent by toJson only when non-null; neither signature covers it.
	 */
	private String amount;

	public static final String GetOrderNumber = "IGetOrderNumber";
	public static final String GoLogin = "ICheckLogin";
	public static final String GoRegister = "IRegister";
	public static final String GoGameActivation = "IGameActivation";
	public static final String SaveGameInfo = "ISaveGameInfo";
	public static final String GoGameLogout = "IGameLogout";
	public static final String ManagerTel = "managerTel";
	public static final String GoIAKeyRegister = "IAKeyRegistration";
	public static final String BASE_PAY_CALLBACK_URL = "https://sdk-host.example/icallback.php";
	public static final String BASE_URL = "https://sdk-host.example/interface_v2.php?";
	public static final String GO_URL = "https://sdk-host.example/interface_v2.php?c=IGoGame&m=";
	public static final String OTHER_URL = "https://sdk-host.example/interface_v2.php?c=IOtherGame&m=";
	public static final String GO_ORDER_URL = "https://sdk-host.example/interface_v2.php?c=IGoOrder&m=";
	public static final String OTHER_ORDER_URL = "https://sdk-host.example/interface_v2.php?c=IOtherOrder&m=";
	public static final String UC_ORDER_URL = "https://sdk-host.example/interface_v2.php?c=IOtherOrder&m=IUC";
	public static final String VIVO_ORDER_URL = "https://sdk-host.example/interface_v2.php?c=IOtherOrder&m=IVIVO";

	/**
	 * Static with no initial value, so it is null until setAccount runs, and a value set through
	 * any instance is seen by all.
	 */
	public static String Account;
	/**
	 * Static and shared by all instances; phoneToString can rewrite it.
	 */
	public static String User_id = "";
	private String Type = "";
	private String Password = "";
	private String Tel = "";
	private String Yzm = "";

	/**
	 * Device fields are read at construction time through initPhoneInfo.
	 */
	public SdkBaseInfo(String APPID, String CHANNEL_ID, String PLATFORM_ID) {
		this.APPID = APPID;
		this.CHANNEL_ID = CHANNEL_ID;
		this.PLATFORM_ID = PLATFORM_ID;
		initPhoneInfo();
	}

	public SdkBaseInfo() {
		initPhoneInfo();
	}

	/**
	 * Sign equals MD5 of APPID + toString(hTml5Url) + SDK_KEY, and the hTml5Url text itself does
	 * not appear in that string. Example: APPID "10", CHANNEL_ID "5", PLATFORM_ID "3" and key K
	 * hash "10APPID=10CHANNEL_ID=5PLATFORM_ID=3K". APPID appears twice.
	 */
	public void MD5(String hTml5Url, String SDK_KEY) {
		String one = this.APPID + this.toString(hTml5Url);
		String md5 = Utils.getMD5(one + SDK_KEY);
		this.SIGN = md5;
	}

	public String getAPPID() {
		return this.APPID;
	}

	public String getAccount() {
		return this.Account;
	}

	public String getAmount() {
		return this.amount;
	}

	public String getBrand() {
		return this.brand;
	}

	public String getCHANNEL_ID() {
		return this.CHANNEL_ID;
	}

	public String getIccid() {
		return this.iccid;
	}

	public String getImei() {
		return this.imei;
	}

	public String getImsi() {
		return this.imsi;
	}

	public String getMacAddr() {
		return this.macAddr;
	}

	public String getModel() {
		return this.model;
	}

	public String getOs() {
		return this.os;
	}

	public String getPLATFORM_ID() {
		return this.PLATFORM_ID;
	}

	public String getPassword() {
		return this.Password;
	}

	public String getSIGN() {
		return this.SIGN;
	}

	public String getScreen() {
		return this.screen;
	}

	public String getTel() {
		return this.Tel;
	}

	public String getType() {
		return this.Type;
	}

	public String getUser_id() {
		return this.User_id;
	}

	public String getYzm() {
		return this.Yzm;
	}

	/**
	 * Called by both constructors; it does not touch screen or amount.
	 */
	public void initPhoneInfo() {
		setImei(Utils.getIMEI());
		setImsi(Utils.getIMSI());
		setIccid(Utils.getICCIC());
		setOs(android.os.Build.VERSION.RELEASE);
		setBrand(android.os.Build.BRAND);
		setModel(android.os.Build.MODEL);
		setMacAddr(Utils.getMacAddr());
	}

	/**
	 * The signature covers type, user_id, password, tel and yzm, so set those first. Changing any
	 * of them afterwards leaves SIGN stale.
	 */
	public void phoneMD5(String SDK_KEY) {
		String one = this.APPID + this.phoneToString();
		String md5 = Utils.getMD5(one + SDK_KEY);
		this.SIGN = md5;
	}

	/**
	 * Call after phoneMD5. org.json drops a key whose value is null, so an unsigned object carries
	 * no SIGN and unset ids are absent.
	 */
	public JSONObject phoneToJson() {
		JSONObject j = new JSONObject();
		try {
			j.put("APPID", this.getAPPID());
			j.put("CHANNEL_ID", this.getCHANNEL_ID());
			j.put("PLATFORM_ID", this.getPLATFORM_ID());
			j.put("SIGN", this.getSIGN());
			j.put("type", this.getType());
			j.put("user_id", this.getUser_id());
			j.put("password", this.getPassword());
			j.put("tel", this.getTel());
			j.put("yzm", this.getYzm());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return j;
	}

	public String phoneToString() {
		// The literal text "null" is replaced with "". Because User_id is static, this changes the
		// value for every instance.
		if (this.getUser_id().equals("null")) {
			this.setUser_id("");
		}
		// The labels and their order, joined with no separators, make up the signed text; changing
		// either changes every signature.
		String base = "APPID=" + this.getAPPID() + "CHANNEL_ID="
				+ this.getCHANNEL_ID() + "PLATFORM_ID="
				+ this.getPLATFORM_ID() + "type=" + this.getType()
				+ "user_id=" + this.getUser_id() + "password="
				+ this.getPassword() + "tel=" + this.getTel() + "yzm="
				+ this.getYzm();
		// the logged form leaves out the password and the verification code
		String logBase = "APPID=" + this.getAPPID() + "CHANNEL_ID="
				+ this.getCHANNEL_ID() + "PLATFORM_ID="
				+ this.getPLATFORM_ID() + "type=" + this.getType()
				+ "user_id=" + this.getUser_id() + "tel=" + this.getTel();
		Utils.showLog(Utils.DEBUG, "GoGameSDK", "base=" + logBase);
		return base;
	}

	public void setAPPID(String APPID) {
		this.APPID = APPID;
	}

	public void setAccount(String account) {
		this.Account = account;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCHANNEL_ID(String CHANNEL_ID) {
		this.CHANNEL_ID = CHANNEL_ID;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setPLATFORM_ID(String PLATFORM_ID) {
		this.PLATFORM_ID = PLATFORM_ID;
	}

	public void setPassword(String password) {
		this.Password = password;
	}

	public void setSIGN(String sIGN) {
		this.SIGN = sIGN;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public void setTel(String tel) {
		this.Tel = tel;
	}

	public void setType(String type) {
		this.Type = type;
	}

	public void setUser_id(String user_id) {
		this.User_id = user_id;
	}

	public void setYzm(String yzm) {
		this.Yzm = yzm;
	}

	/**
	 * phoneType and androidVersion are read from Build directly rather than from the model and os
	 * fields. The MD5 signature covers only the three ids, not imei, these two values or amount.
	 */
	public JSONObject toJson() {
		JSONObject j = new JSONObject();
		try {

			j.put("APPID", this.getAPPID());
			j.put("CHANNEL_ID", this.getCHANNEL_ID());
			j.put("PLATFORM_ID", this.getPLATFORM_ID());
			j.put("imei", this.getImei());
			j.put("phoneType", android.os.Build.MODEL);
			j.put("androidVersion", android.os.Build.VERSION.RELEASE);
			if (this.getAmount() != null) {
				j.put("amount", this.getAmount());
			}
			j.put("SIGN", this.getSIGN());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return j;
	}

	/**
	 * Returns only the three ids in a fixed order, and logs the same string at debug level.
	 */
	public String toString(String hTml5Url) {
		String base = "APPID=" + this.getAPPID() + "CHANNEL_ID="
				+ this.getCHANNEL_ID() + "PLATFORM_ID="
				+ this.getPLATFORM_ID();
		Utils.showLog(Utils.DEBUG, "GoGameSDK", "base=" + base);
		return base;
	}
}
