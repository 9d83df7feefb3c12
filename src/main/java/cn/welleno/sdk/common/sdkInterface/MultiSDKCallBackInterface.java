/*
 * Optional channel capability: receiving the listener for channel-side events.
 */
package cn.welleno.sdk.common.sdkInterface;

import cn.welleno.api.SDKCallBackListener;

public interface MultiSDKCallBackInterface {
	void setCallBackListener(SDKCallBackListener listener);
}
