package cn.welleno.api;

/**
 * Events a channel reports to the game on its own (logout, account switch, exit), by code.
 */
public interface SDKCallBackListener {

	void onCallBack(int code, String desc);
}
