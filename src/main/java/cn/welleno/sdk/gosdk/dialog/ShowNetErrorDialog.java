package cn.welleno.sdk.gosdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shown when there is no network: Retry asks the caller to run its request again.
 */
public class ShowNetErrorDialog extends AlertDialog {

	public ShowNetErrorDialog(Context context, final CallBackListener listener) {
		super(context);
		setTitle("网络错误");
		setMessage("网络连接不可用，请检查网络后重试");
		setButton(BUTTON_POSITIVE, "重试", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.tryAgain();
			}
		});
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
	}
}
