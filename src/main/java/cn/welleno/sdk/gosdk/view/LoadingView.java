/*
 * Shows a loading layout while it checks that the two runtime permissions in PERMISSIONS are
 * granted, and asks for them through the system prompt when they are not. onCreate starts the
 * check. Both the already-granted path and the permission-result callback lead to loadingFinish,
 * which closes the activity after a fixed two-second delay. Other code opens the screen through
 * the static luanch. showMissingPermissionDialog adds a non-cancelable dialog that either quits
 * with PERMISSIONS_DENIED or opens the app's system settings page.
 */
package cn.welleno.sdk.gosdk.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;

/**
 * 游戏加载动画
 */
public class LoadingView extends Activity {
	/**
	 * Log tag shared with the rest of the SDK; TAG2 is prepended to each message so log lines show
	 * they come from this screen.
	 */
	private final static String TAG = "GoGameSDK";
	private final static String TAG2 = "LoadingView";
	/**
	 * 请求权限的请求码
	 */
	public static final int REQUEST_PREMISSSION_CODE = 100;
	/**
	 * 所有需要用到的权限
	 */
	public static final String[] PERMISSIONS = new String[] {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	/**
	 * Result codes passed to setResult; the quit button of the missing-permission dialog sets
	 * PERMISSIONS_DENIED.
	 */
	public static final int PERMISSIONS_GRANTED = 0; // 权限授权
	public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
	/**
	 * Prefixed to the package name to build the package: URI that the app-details settings screen
	 * expects.
	 */
	private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
	/**
	 * Delay in milliseconds that loadingFinish waits before calling finish().
	 */
	private final int SPLASH_DISPLAY_LENGHT = 2000;

	/**
	 * 检查是否有需要用到的权限没有授权
	 */
	private void checkPermission() {
		// Both conditions must hold to skip the request, so an activity that is already finishing
		// also falls through to requestPermission.
		if (checkPermissions() && !isFinishing()) { // 授权
			Utils.showLog(Utils.DEBUG, TAG, TAG2+" checkPermission->loadingFinish");
			loadingFinish();
		} else { // 没有授权
			Utils.showLog(Utils.DEBUG, TAG, TAG2+" checkPermission->requestPermission");
			requestPermission(this);
		}
	}

	/**
	 * 判断是否缺少权限
	 *
	 * @param permission
	 * @return
	 */
	private boolean lacksPermission(String permission) {
		// checkSelfPermission returns PERMISSION_DENIED for a permission the app does not hold, so
		// true here means the permission is missing.
		return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED;
	}

	private void loadingFinish() {
		// The Handler is created on the UI thread in these callers, so finish() runs there after
		// 2000 ms and the layout stays visible about two seconds.
		new Handler().postDelayed(new Runnable() {  
            @Override
            public void run() {  
               finish();
            }  
              
        }, SPLASH_DISPLAY_LENGHT); 
	}
	/**
	 * 启动转场
	 * @param context
	 */
	public static void luanch(Context context) {
		// Explicit intent with no extras or flags, started with startActivity rather than for a
		// result.
		Intent intent = new Intent(context, LoadingView.class);
		context.startActivity(intent);
	}
	/**
	 * 启动应用的设置
	 *
	 */
	private void startAppSettings(Activity con) {
		// Opens the system app-details page for the given activity's package, where the user can
		// grant permissions by hand.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse(PACKAGE_URL_SCHEME + con.getPackageName()));
		con.startActivity(intent);
	}
	/**
	 * 判断权限集合
	 *
	 * @return 如果所有的权限都授予了, 返回true, 否则返回false
	 * - 只要有一个权限没有被授予, 则直接返回 false
	 */
	public boolean checkPermissions() {
		// Runtime permissions do not exist below Android 6, so on those versions ok stays true and
		// no permission is checked.
		boolean ok = true;
		if (isAboveAndroid6()) {
			for (String permission : PERMISSIONS) {
				// The log line queries the permission a second time, separately from the test
				// below.
				Utils.showLog(Utils.DEBUG, TAG, TAG2+" ocheckPermissions->lacksPermission("+permission+")"+lacksPermission(permission));
				if (lacksPermission(permission)) { // 没有权限
					ok = false;
					// Stops at the first missing permission; if READ_PHONE_STATE is missing,
					// WRITE_EXTERNAL_STORAGE is never checked.
					break;
				}
			}
			return ok;
		} else {
			return ok;
		}
	}
	/**
	 * 判断是否有被禁用的权限
	 *
	 * @param grantResults
	 * @return
	 */
	public boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
		// An empty array returns true, because no element equals PERMISSION_DENIED.
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) { // 被拒绝
				return false;
			}
		}
		return true;
	}
	public boolean isAboveAndroid6() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResUtil.getLayoutId(this, "gogame_loading_view"));
		// Runs as soon as the layout is set; either branch ends with finish() through
		// loadingFinish, directly or after onRequestPermissionsResult.
		checkPermission();
	}
	@Override
	protected void onDestroy() {
		Utils.showLog(Utils.DEBUG, TAG, TAG2+"||onDestroy");
		super.onDestroy();
	}

	/**
     * 系统请求权限回调
      */
    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Callbacks with any other request code are ignored.
        if (requestCode == REQUEST_PREMISSSION_CODE) {
            // Both outcomes call loadingFinish, so the screen closes after the delay whether
            // permissions were granted or refused; only the log text differs.
            if (hasAllPermissionsGranted(grantResults)) {
				Utils.showLog(Utils.DEBUG, TAG, TAG2+" onRequestPermissionsResult->loadingFinish");
                loadingFinish();
            } else {
				Utils.showLog(Utils.DEBUG, TAG, TAG2+" onRequestPermissionsResult->showMissingPermissionDialog");
				loadingFinish();
            }
        }
    }

	/**
	 * 请求所有的权限, 请求的结果在onRequestPermissionsResult中判断
	 *
	 * @param act
	 */
	public void requestPermission(Activity act) {
		// Asynchronous: the answer arrives in onRequestPermissionsResult tagged with
		// REQUEST_PREMISSSION_CODE.
		ActivityCompat.requestPermissions(act, PERMISSIONS, REQUEST_PREMISSSION_CODE);
	}
	/**
	 * 没有获取权限
	 */
	public void showMissingPermissionDialog(final Activity activity) {
		// Title, message and button labels are resolved by resource name through ResUtil.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle( ResUtil.getResStr(this, "go_help") );
		builder.setMessage(ResUtil.getResStr(this, "go_string_help_text"));
		// 拒绝，退出应用
		builder.setNegativeButton(ResUtil.getResStr(this, "go_quite"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Quit passes PERMISSIONS_DENIED back as the result code and closes the activity
				// given to the dialog.
				activity.setResult(PERMISSIONS_DENIED);
				activity.finish();
			}
		});
		builder.setPositiveButton(ResUtil.getResStr(this, "go_settings"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startAppSettings(activity);
			}
		});
		// Not cancelable, so the dialog closes only through one of its two buttons.
		builder.setCancelable(false);
		builder.show();
	}
}
