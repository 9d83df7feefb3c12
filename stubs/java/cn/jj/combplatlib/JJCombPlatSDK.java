/*
 * Stand-in for the JJ combined-platform SDK. openPayMethodActivity picks the only pay method here
 * and answers onCatchGoodsInfo with the goods the game gave plus that method's ids; an empty or
 * unreadable goods text answers "" (closed without a choice). placeOrder answers unpaid through
 * onPayFinish with 101 (pay failed). Login is not through this SDK: the JJ lobby starts the game
 * with its token.
 */
package cn.jj.combplatlib;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInScreen;

public class JJCombPlatSDK {

	private static final String TAG = "jj-standin";
	private static final String VENDOR = "jj";
	private static final int PAY_FAILED = 101;

	private static IPaymentCallback paymentCallback;

	private JJCombPlatSDK() {
	}

	public static void initSDK(Activity activity) {
		Log.d(TAG, "initSDK " + activity);
	}

	public static void openPayMethodActivity(Activity activity, String goodsInfo, IPaymentCallback callback) {
		paymentCallback = callback;
		String detail = "";
		if (goodsInfo != null && !goodsInfo.isEmpty()) {
			try {
				JSONObject goods = new JSONObject(goodsInfo);
				double shownMoney = goods.optDouble("ShownMoney", 0);
				goods.put("PayMethodID", 1);
				goods.put("QuotationType", 1);
				goods.put("MoneyType", 1);
				goods.put("MoneyAmount", (int) Math.round(shownMoney));
				goods.put("AppSchemeID", 1);
				goods.put("ECASchemeID", 0);
				detail = goods.toString();
			} catch (JSONException e) {
				Log.w(TAG, "unreadable goods info " + goodsInfo, e);
			}
		}
		callback.onCatchGoodsInfo(detail);
	}

	public static void placeOrder(Activity activity, final String orderParam, String appOrder) {
		final IPaymentCallback callback = paymentCallback;
		if (callback == null) {
			Log.w(TAG, "placeOrder without an open pay screen");
			return;
		}
		StandInScreen.pay(VENDOR, appOrder, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				callback.onPayFinish(PAY_FAILED, message, orderParam);
			}
		});
	}
}
