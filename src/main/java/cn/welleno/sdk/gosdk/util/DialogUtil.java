/*
 * Builds and shows alert dialogs on an activity: a confirm dialog with OK and Cancel, and a notice
 * that has only OK.
 */
package cn.welleno.sdk.gosdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogUtil {

	/** A confirm dialog: OK runs the listener, Cancel only closes it. */
	public static void showDialog(Activity activity, String title, String msg,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setPositiveButton("确定", listener)
				.setNegativeButton("取消", null).show();
	}

	/**
	 * Back and outside touches can't close it; OK is the only way out, and it runs listener (a
	 * null listener just closes the dialog).
	 */
	public static void showOneButtonDialog(Activity activity, String title, String msg,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setPositiveButton("确定", listener)
				.setCancelable(false).show();
	}
}
