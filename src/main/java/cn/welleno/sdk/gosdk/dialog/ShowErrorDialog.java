/*
 * Shows a titled message dialog from the gogame_logout layout, with a close button and a confirm
 * button that reports back through a DialogInterface listener. The caller sets the title and
 * message, then shows the dialog. onCreate inflates the layout, copies those texts into the views
 * and sizes the window to the screen.
 */
package cn.welleno.sdk.gosdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;

public class ShowErrorDialog extends Dialog implements android.view.View.OnClickListener {
	private Context context;
	private Button bun_logout;
	private Button bun_cancel;
	private DialogInterface.OnClickListener listener;
	private TextView tv_title;
	private String title;
	private String message;
	private TextView tv_message;
	public ShowErrorDialog(Context context, DialogInterface.OnClickListener listener) {
		// The theme and every view id are looked up by resource name through ResUtil at run time.
		super(context, ResUtil.getStyleId(context, "GoDialogTheme"));
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Title and message are read only here, during onCreate, so setTitle and setMessage must be
	 * called before the dialog is first shown. Later calls do not change the views.
	 */
	public void initView() {
		bun_logout = (Button) findViewById(ResUtil.getId(context, "go_bun_logout"));
		bun_cancel = (Button) findViewById(ResUtil.getId(context, "button2"));
		bun_cancel.setText("关闭");
		// The layout's button1 is kept, but its label is cleared.
		Button button1 = (Button) findViewById(ResUtil.getId(context, "button1"));
		button1.setText("");
		bun_logout.setOnClickListener(this);
		bun_cancel.setOnClickListener(this);
		tv_title = (TextView)findViewById(ResUtil.getId(context, "tv_title"));
		// The title and message views are optional in the layout, and empty text leaves the
		// layout's default text in place.
		if(tv_title != null){
			if(!Utils.isEmpty(title)){
				tv_title.setText(title);
			}
		}
		tv_message = (TextView)findViewById(ResUtil.getId(context, "go_tv_message"));
		if(tv_message!= null){
			if(!Utils.isEmpty(message)){
				tv_message.setText(message);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == ResUtil.getId(context, "button2")){
			dismiss();
		}else if(v.getId() == ResUtil.getId(context, "go_bun_logout")){
			// Dismisses first, then calls the listener with which 0; the listener must be non-null
			// or this throws.
			dismiss();
			listener.onClick(this, 0);
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayoutId(context, "gogame_logout"));
		initView();
		setDialogWindow();
	}

	/**
	 * 设置对话框宽度
	 */
	public void setDialogWindow() {
		setCancelable(true);// 允许取消对话框
		
		Window window = getWindow();
		// The context must be an Activity, or the cast throws ClassCastException.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		if (Utils.isLand(context)) {//横屏
			// For example, 1920 px in landscape gives 960, and 1080 px in portrait gives 918.
			params.width = (int) (display.getWidth() * 0.5); // 宽度
		} else {
			params.width = (int) (display.getWidth() * 0.85); // 宽度
		}
		window.setAttributes(params);
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * A String argument resolves to this overload, which only stores the text for initView.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
}
