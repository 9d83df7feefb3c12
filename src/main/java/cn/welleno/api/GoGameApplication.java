/*
 * Keeps a static reference to the running application, set in onCreate, plus a handler that stays
 * null until setHandler is called.
 */
package cn.welleno.api;

import android.app.Application;
import android.os.Handler;

import cn.welleno.sdk.gosdk.util.Utils;

/**
 * Base application holding the application instance and a shared handler.
 */
public class GoGameApplication extends Application {

	/**
	 * The Constant TAG.
	 */
	public static final String TAG = "GoGameSDK"; 

	/** The application instance. */
	private static GoGameApplication sInstance;

	/** The handler. */
	private Handler mHandler;

	/**
	 * Gets the s instance.
	 *
	 * @return the s instance
	 */
	public static GoGameApplication getsInstance() {
		return sInstance;
	}

	/**
	 * Gets the handler.
	 *
	 * @return the handler
	 */
	public Handler getHandler() {
		return mHandler;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set after super.onCreate, so getsInstance returns null until the application's onCreate
		// has run.
		sInstance = this;
		Utils.showLog(Utils.DEBUG, TAG,"has extend GoGameApplication");
	}

	/**
	 * Sets the handler.
	 *
	 * @param handler the new handler
	 */
	public void setHandler(Handler handler) {
		mHandler = handler;
	}
}
