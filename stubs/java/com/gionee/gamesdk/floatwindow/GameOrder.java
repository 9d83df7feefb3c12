/*
 * Stand-in for Gionee's (Amigo) game SDK: one order, with its submit time as yyyyMMddHHmmss.
 */
package com.gionee.gamesdk.floatwindow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GameOrder {
	public String mOutOrderNo;
	public String mSubject;
	public String mTotalFee;
	public String mSubmitTime;
	public GamePayCallBack mGamePayCallback;

	public static String getSubmitTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}
}
