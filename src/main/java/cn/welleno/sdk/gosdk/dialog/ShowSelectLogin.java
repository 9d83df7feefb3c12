/*
 * Offers WeChat and QQ icons in a themed dialog. Tapping one closes the dialog and starts the
 * matching Tencent YSDK login. The login outcome is not handled anywhere in this class.
 */
package cn.welleno.sdk.gosdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

public class ShowSelectLogin extends Dialog implements android.view.View.OnClickListener {
	private Context context;
	private ImageView bun_qqlogin,bun_weixin;
	private SDKCallBackListener listener;
	public ShowSelectLogin(Context context) {
		super(context, ResUtil.getStyleId(context, "GoDialogTheme"));
		this.context = context;
		this.listener = this.listener;
	}

	/**
	 * Both icons must exist in gogame_select_login; otherwise findViewById returns null and
	 * setOnClickListener throws.
	 */
	public void initView() {
		bun_weixin = (ImageView) findViewById(ResUtil.getId(context, "gogame_icon_weixin"));
		bun_qqlogin = (ImageView) findViewById(ResUtil.getId(context, "gogame_icon_qq"));
		bun_weixin.setOnClickListener(this);
		bun_qqlogin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name on each click and compared with the tapped view.
		if(v.getId() == ResUtil.getId(context, "gogame_icon_weixin")){
			// The dialog is dismissed before YSDKApi.login is called, so it is already gone
			// whether or not the login succeeds.
			this.dismiss();
			YSDKApi.login(ePlatform.WX);
			Utils.debug("YYBGame", "wx login , the window dismiss");
		}else if(v.getId() == ResUtil.getId(context, "gogame_icon_qq")){
			this.dismiss();
			YSDKApi.login(ePlatform.QQ);
			Utils.debug("YYBGame", "qq login , the window dismiss");
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayoutId(context, "gogame_select_login"));
		initView();
		setDialogWindow();
	}

	/**
	 * 设置对话框宽度
	 */
	public void setDialogWindow() {
		setCancelable(true);// 允许取消对话框
		
		Window window = getWindow();
		// As in the error dialog, the context must be an Activity for this cast.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		if (Utils.isLand(context)) {//横屏
			// The dialog takes half the screen width in landscape and 85% in portrait; 1280 px in
			// landscape gives 640.
			params.width = (int) (display.getWidth() * 0.5); // 宽度
		} else {
			params.width = (int) (display.getWidth() * 0.85); // 宽度
		}
		window.setAttributes(params);
	}
}
