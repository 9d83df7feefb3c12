package cn.welleno.example;

import cn.welleno.api.GoGameApplication;
import cn.welleno.api.GoGameSDK;

/**
 * The example game's Application: it extends GoGameApplication and starts the SDK.
 */
public class GameApplication extends GoGameApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		GoGameSDK.initSDK(this, "10001", "example-app-key");
	}
}
