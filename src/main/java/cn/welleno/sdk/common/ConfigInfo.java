/*
 * Builds one game's SDK settings from the channel code and a Properties set, and holds them for
 * the rest of the SDK. initConfigBean is the entry point. It seeds the ids passed in and the
 * channel id, overrides them from the properties, sets the debug flags, then calls otherSDKConfig
 * to copy the remaining keys. If anything other than a number parse throws inside that block,
 * defaultConfig fills the bean again from the same properties. The debug flag is static, so all
 * instances share the last value that either loader wrote; the loaders write it together with
 * GoGameSDK.setDebugLog.
 */
package cn.welleno.sdk.common;

import android.content.Context;
import android.util.Log;

import cn.welleno.api.GoGameSDK;
import cn.welleno.sdk.gosdk.util.Utils;

import java.util.Properties;

/**
 * Fields start as null, zero or false, except the five that the constructor sets; the loaders
 * write everything else through the setters.
 */
public class ConfigInfo {

	private static String TAG = "GoGameSDK";

	private String appkey;

	private String AppSecret;

	private String appid;

	private String goAppid;

	private String goAppKey;

	private String channelId;

	private String gameName;

	private String merchantId;

	private String serverSeqNum;

	private String cpId;

	private String gameId;

	private String products;

	private String currencyName;

	/**
	 * Holds 0.0 when the CurrencyRate key is missing; only otherSDKConfig writes it.
	 */
	private float currencyRate;

	/**
	 * Defaults to true when the isLand key is missing, but only otherSDKConfig sets it, so a bean
	 * filled only by defaultConfig holds false.
	 */
	private boolean isLand;

	private String ysdkPayMethod;

	private int usesdk;

	private String gameAppKey;

	private String partner;

	private String clientID;

	private String clientSecret;

	/**
	 * Stays true unless the property is exactly "false"; the same rule holds for useWXpay.
	 */
	private boolean useAlipay;

	private boolean useWXpay;

	/**
	 * Static, so every ConfigInfo sees the same value; it starts true and is overwritten by
	 * whichever loader runs last.
	 */
	private static boolean isDebug = true;

	/**
	 * Turned on only when the switchAccount property is exactly "true"; no code path turns it off
	 * again.
	 */
	private boolean showSwitchAccount;

	public ConfigInfo() {
		this.usesdk = 1;
		this.ysdkPayMethod = "callBuyGoods";
		this.useAlipay = true;
		this.useWXpay = true;
		this.showSwitchAccount = false;
	}

	/**
	 * Fallback loader. Missing keys become "", except that gameName stays null, goAppid and
	 * goAppKey fall back to the arguments, usesdk falls back to 1 and ysdkPayMethod to
	 * "callBuyGoods". It never writes channelId, cpId, gameId, the currency fields or isLand, so
	 * those keep whatever was set earlier. Debug can only be switched on here, never off.
	 */
	public static void defaultConfig(ConfigInfo bean, Properties property,
			String goAppid, String goAppkey) {

		Utils.showLog(Utils.DEBUG, TAG,
				"get sdk.properties defaultConfig Success");

		// A missing key becomes "1", which gives 1; a value of "2" gives 2. A value that is
		// present but not an integer throws NumberFormatException out of this method.
		int usesdk = Integer
				.parseInt(property.getProperty("usesdk") == null ? "1" : property
						.getProperty("usesdk"));
		bean.setUsesdk(usesdk);

		String appid = property.getProperty("appid") == null ? ""
				: property.getProperty("appid");
		bean.setAppid(appid);

		String appkey = property.getProperty("appkey") == null ? ""
				: property.getProperty("appkey");
		bean.setAppkey(appkey);

		String AppSecret = property.getProperty("AppSecret") == null ? ""
				: property.getProperty("AppSecret");
		bean.setAppSecret(AppSecret);

		// No default here, so gameName is null when the key is absent.
		String gameName = property.getProperty("gameName");
		bean.setGameName(gameName);

		// A property value takes precedence over the argument; the argument is used only when the
		// key is absent.
		String goAppid1 = property.getProperty("goAppid") == null ? goAppid
				: property.getProperty("goAppid");
		bean.setGoAppid(goAppid1);

		String goAppKey = property.getProperty("goAppKey") == null ? goAppkey
				: property.getProperty("goAppKey");
		bean.setGoAppKey(goAppKey);

		String merchantId = property.getProperty("merchantId") == null ? ""
				: property.getProperty("merchantId");
		bean.setMerchantId(merchantId);

		String serverSeqNum = property.getProperty("serverSeqNum") == null ? ""
				: property.getProperty("serverSeqNum");
		bean.setServerSeqNum(serverSeqNum);

		String products = property.getProperty("products") == null ? ""
				: property.getProperty("products");
		bean.setProducts(products);

		// Only the exact text "gogamedebug" enables logging; any other value leaves the static
		// flag and GoGameSDK's log setting as they were.
		String debug = property.getProperty("debug") == null ? "" : property
				.getProperty("debug");
		if (debug.equals("gogamedebug")) {
			GoGameSDK.setDebugLog(true);
			isDebug = true;
		}

		String ysdkPayMethod = property.getProperty("ysdkPayMethod");
		ysdkPayMethod = (ysdkPayMethod == null) ? "callBuyGoods"
				: ysdkPayMethod;
		bean.setYsdkPayMethod(ysdkPayMethod);

		String gameAppKey = property.getProperty("gameAppKey") == null ? ""
				: property.getProperty("gameAppKey");
		bean.setGameAppKey(gameAppKey);

		String partner = property.getProperty("partner") == null ? ""
				: property.getProperty("partner");
		bean.setPartner(partner);

		String clientID = property.getProperty("clientID") == null ? ""
				: property.getProperty("clientID");
		bean.setClientID(clientID);

		String clientSecret = property.getProperty("clientSecret") == null ? ""
				: property.getProperty("clientSecret");
		bean.setClientSecret(clientSecret);

		// The comparison is case-sensitive, so "FALSE" or "no" leave useAlipay at its constructor
		// default of true.
		String useAlipay = property.getProperty("useAlipay");
		if (!Utils.isEmpty(useAlipay)) {
			if ("false".equals(useAlipay)) {
				bean.setUseAlipay(false);
			}
		}
		String useWXpay = property.getProperty("useWXpay");
		if (!Utils.isEmpty(useWXpay)) {
			if ("false".equals(useWXpay)) {
				bean.setUseWXpay(false);
			}
		}

	}

	/**
	 * Returns null only when the channel code is empty; in every other path it returns a bean,
	 * even one that was only partly filled after an exception. Steps run in this order: seed,
	 * override from properties, then the remaining keys.
	 */
	public static ConfigInfo initConfigBean(Context context,
			Properties property, String goAppid, String goAppkey) {
		ConfigInfo bean = new ConfigInfo();
		try {
			// The channel code comes from Utils under the name GO_CHANNEL_ID. Callers must be
			// ready for the null that this check returns.
			String channelId = Utils.getChannelCode(context, "GO_CHANNEL_ID");
			if (channelId.equals("")) {
				Log.e(TAG,
						"ConfigInfo||GO_CHANNEL_ID读取错误!请在主配置文件中正确配置GO_CHANNEL_ID，否则将导致签名错误");
				return null;
			}
			// Seeds are written before the properties are read, so a blank or missing key keeps
			// the seed value.
			bean.setUsesdk(1);
			bean.setGoAppid(goAppid);
			bean.setGoAppKey(goAppkey);
			bean.setChannelId(channelId);

			// With no properties, the bean keeps the seeds and constructor defaults, and the
			// static debug flag is left untouched.
			if (property != null) {

				Utils.debug(TAG, "get sdk.properties Success");
				// A blank value keeps the seed. A value such as "abc" throws
				// NumberFormatException, which skips every key after this one.
				if (!Utils.isEmpty(property.getProperty("usesdk"))) {
					bean.setUsesdk(Integer.parseInt(property
							.getProperty("usesdk")));
				}

				if (!Utils.isEmpty(property.getProperty("goAppid"))) {
					bean.setGoAppid(property.getProperty("goAppid"));
				}

				if (!Utils.isEmpty(property.getProperty("goAppKey"))) {
					bean.setGoAppKey(property.getProperty("goAppKey"));
				}

				String useAlipay = property.getProperty("useAlipay");
				if (!Utils.isEmpty(useAlipay)) {
					if ("false".equals(useAlipay)) {
						bean.setUseAlipay(false);
					}
				}
				String useWXpay = property.getProperty("useWXpay");
				if (!Utils.isEmpty(useWXpay)) {
					if ("false".equals(useWXpay)) {
						bean.setUseWXpay(false);
					}
				}
				// Unlike defaultConfig, this branch sets debug both ways: a missing key or any
				// value other than "gogamedebug" turns logging off.
				if ("gogamedebug".equals(property.getProperty("debug"))) {
					GoGameSDK.setDebugLog(true);
					isDebug = true;
				} else {
					GoGameSDK.setDebugLog(false);
					isDebug = false;
				}

				String showSiwtchAccount = property.getProperty("switchAccount");
				if (!Utils.isEmpty(showSiwtchAccount)) {
					if ("true".equals(showSiwtchAccount)) {
						bean.setShowSwitchAccount(true);
					}
				}
				// Runs last. It does not write usesdk, goAppid, goAppKey, channelId, the pay
				// flags, debug or showSwitchAccount, so the values set above survive.
				otherSDKConfig(bean, property);

			}
		} catch (NumberFormatException e) {
			// Only logs. The bean is returned with whatever had been set before the failure. For
			// example, a bad CurrencyRate inside otherSDKConfig leaves isLand false and leaves
			// products, partner and the keys after them unset.
			Log.e(TAG, e.getMessage());
		} catch (Exception e) {
			// Runs before the log call. channelId keeps the value set above, because defaultConfig
			// does not touch it.
			defaultConfig(bean, property, goAppid, goAppkey);
			Log.e(TAG, e.getMessage());
		}
		// The logged text comes from toString, so it includes every field.
		Utils.showLog(Utils.DEBUG, TAG, "sdk.properties value:"
				+ bean.toString());
		return bean;
	}

	/**
	 * Copies the plain string keys, turning missing ones into "". property must not be null. Keys
	 * are case-sensitive, and CurrencyName and CurrencyRate are read with a capital first letter.
	 */
	public static void otherSDKConfig(ConfigInfo bean, Properties property) {
		bean.setAppid((property.getProperty("appid") == null) ? "" : property
				.getProperty("appid"));

		bean.setAppkey((property.getProperty("appkey") == null) ? "" : property
				.getProperty("appkey"));

		bean.setAppSecret((property.getProperty("AppSecret") == null) ? ""
				: property.getProperty("AppSecret"));

		bean.setGameName(property.getProperty("gameName"));

		bean.setMerchantId((property.getProperty("merchantId") == null) ? ""
				: property.getProperty("merchantId"));

		bean.setServerSeqNum((property.getProperty("serverSeqNum") == null) ? ""
				: property.getProperty("serverSeqNum"));

		bean.setCpId((property.getProperty("cpId") == null) ? ""
				: property.getProperty("cpId"));

		bean.setGameId((property.getProperty("gameId") == null) ? ""
				: property.getProperty("gameId"));

		bean.setCurrencyName((property.getProperty("CurrencyName") == null) ? ""
				: property.getProperty("CurrencyName"));

		// A missing key gives 0.0f and "6.5" gives 6.5f. A value that does not parse throws
		// NumberFormatException to the caller, so the setters below it do not run.
		bean.setCurrencyRate(Float.parseFloat(((property
				.getProperty("CurrencyRate") == null) ? "0.0" : property
				.getProperty("CurrencyRate"))));

		// A missing key gives true. Otherwise Boolean.valueOf is true only for "true", ignoring
		// case, so "yes" gives false.
		bean.setLand((property.getProperty("isLand") == null) ? true : Boolean
				.valueOf(property.getProperty("isLand")));

		bean.setProducts((property.getProperty("products") == null) ? ""
				: property.getProperty("products"));

		bean.setPartner((property.getProperty("partner") == null) ? ""
				: property.getProperty("partner"));

		String ysdkPayMethod = property.getProperty("ysdkPayMethod");
		bean.setYsdkPayMethod((ysdkPayMethod == null) ? "callBuyGoods"
				: ysdkPayMethod);

		bean.setGameAppKey((property.getProperty("gameAppKey") == null) ? ""
				: property.getProperty("gameAppKey"));

		bean.setClientID((property.getProperty("clientID") == null) ? "" : property
				.getProperty("clientID"));

		bean.setClientSecret((property.getProperty("clientSecret") == null) ? ""
				: property.getProperty("clientSecret"));
	}

	public static boolean isDebug() {
		return isDebug;
	}

	/**
	 * Changes only this static flag; GoGameSDK's log setting is not touched.
	 */
	public static void setDebug(boolean isDebug) {
		ConfigInfo.isDebug = isDebug;
	}

	public String getAppSecret() {
		return this.AppSecret;
	}

	public String getAppid() {
		return this.appid;
	}

	public String getAppkey() {
		return this.appkey;
	}

	public String getChannelId() {
		return this.channelId;
	}

	public String getClientID() {
		return this.clientID;
	}

	public String getClientSecret() {
		return this.clientSecret;
	}

	public String getCpId() {
		return this.cpId;
	}

	public String getCurrencyName() {
		return this.currencyName;
	}

	public float getCurrencyRate() {
		return this.currencyRate;
	}

	public String getGameAppKey() {
		return this.gameAppKey;
	}

	public String getGameId() {
		return this.gameId;
	}

	public String getGameName() {
		return this.gameName;
	}

	public String getGoAppKey() {
		return this.goAppKey;
	}

	public String getGoAppid() {
		return this.goAppid;
	}

	public String getMerchantId() {
		return this.merchantId;
	}

	public String getPartner() {
		return this.partner;
	}

	public String getProducts() {
		return this.products;
	}

	public String getServerSeqNum() {
		return this.serverSeqNum;
	}

	public int getUsesdk() {
		return this.usesdk;
	}

	public String getYsdkPayMethod() {
		return this.ysdkPayMethod;
	}

	public boolean isLand() {
		return this.isLand;
	}

	public boolean isShowSwitchAccount() {
		return showSwitchAccount;
	}

	public boolean isUseAlipay() {
		return this.useAlipay;
	}

	public boolean isUseWXpay() {
		return this.useWXpay;
	}

	public void setAppSecret(String AppSecret) {
		this.AppSecret = AppSecret;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public void setCurrencyRate(float currencyRate) {
		this.currencyRate = currencyRate;
	}

	public void setGameAppKey(String gameAppKey) {
		this.gameAppKey = gameAppKey;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setGoAppKey(String goAppKey) {
		this.goAppKey = goAppKey;
	}

	public void setGoAppid(String goAppid) {
		this.goAppid = goAppid;
	}

	public void setLand(boolean isLand) {
		this.isLand = isLand;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public void setServerSeqNum(String serverSeqNum) {
		this.serverSeqNum = serverSeqNum;
	}

	public void setShowSwitchAccount(boolean showSwitchAccount) {
		this.showSwitchAccount = showSwitchAccount;
	}

	public void setUseAlipay(boolean useAlipay) {
		this.useAlipay = useAlipay;
	}

	public void setUseWXpay(boolean useWXpay) {
		this.useWXpay = useWXpay;
	}

	public void setUsesdk(int usesdk) {
		this.usesdk = usesdk;
	}

	public void setYsdkPayMethod(String ysdkPayMethod) {
		this.ysdkPayMethod = ysdkPayMethod;
	}

	/**
	 * Lists every field, AppSecret and clientSecret included.
	 */
	@Override
	public String toString() {
		return "ConfigInfo [usesdk=" + this.usesdk + ", appid=" + this.appid
				+ ", appkey=" + this.appkey + ", AppSecret=" + this.AppSecret
				+ ", goAppid=" + this.goAppid + ", goAppKey=" + this.goAppKey
				+ ", channelId=" + this.channelId + ", gameName="
				+ this.gameName + ", merchantId=" + this.merchantId
				+ ", serverSeqNum=" + this.serverSeqNum + ", cpId=" + this.cpId
				+ ", gameId=" + this.gameId + ", products=" + this.products
				+ ", isLand=" + this.isLand + ", currencyName="
				+ this.currencyName + ", currencyRate=" + this.currencyRate
				+ ", ysdkPayMethod=" + this.ysdkPayMethod + ", gameAppKey="
				+ this.gameAppKey + ", partner=" + this.partner
				+ ", clientID=" + this.clientID + ", clientSecret="
				+ this.clientSecret + ", useAlipay=" + this.useAlipay
				+ ", useWXpay=" + this.useWXpay + ", showSwitchAccount="
				+ this.showSwitchAccount + "]";
	}

}
