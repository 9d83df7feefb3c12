package cn.welleno.sdk.common.sdkInterface;

import android.content.Context;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;

/**
 * What every channel offers the game: login, logout and pay. The optional capabilities are the
 * other interfaces of this package, which GoGameSDK tests with instanceof.
 */
public interface MultiSDKInterface {
	void login(Context context, ResultListener loginListener);

	void logout(Context context, UserInfo userInfo, SDKCallBackListener cbListener);

	void pay(Context context, PayInfo payInfo, ResultListener payListener);
}
