/*
 * Creates, retitles and closes ProgressDialogs. show applies setText's settings before showing, so
 * every dialog built here follows the same cancel rules.
 */
package cn.welleno.sdk.gosdk.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Waiting dialogs of the SDK; cancelling one calls the given listener.
 */
public class ProgressUtil {

	/**
	 * msgId is a string resource id, and the title is left empty.
	 */
	public static ProgressDialog show(Context context, int style, int msgId,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog pd = new ProgressDialog(context);
		pd.setProgressStyle(style);
		setText(pd, "", context.getString(msgId), cancelListener);
		pd.show();
		return pd;
	}

	public static void setText(ProgressDialog pd, String title, String text,
			DialogInterface.OnCancelListener cancelListener) {
		pd.setTitle(title);
		pd.setMessage(text);
		// Back cancels the dialog and runs cancelListener; a touch outside it does not.
		pd.setCancelable(true);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(cancelListener);
	}

	/**
	 * A null dialog, or one already closed, is left alone, so calling this twice does nothing the
	 * second time.
	 */
	public static void dismiss(ProgressDialog pd) {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
	}
}
