/*
 * Resolves resource ids by name and type through Resources.getIdentifier. Every getter goes
 * through getResId, which logs any name it can't find.
 */
package cn.welleno.sdk.gosdk.util;

import android.content.Context;

/**
 * Looks the SDK's resources up by name in the host app's package, as the SDK's resources are
 * merged into the game's.
 */
public class ResUtil {

	private static int getResId(Context context, String name, String type) {
		// getIdentifier returns 0 when nothing matches, and that 0 is returned as is.
		int id = context.getResources().getIdentifier(name, type, context.getPackageName());
		if (id == 0) {
			Utils.showLog(Utils.ERROE, "GoGameSDK", "resource not found: " + type + "/" + name);
		}
		return id;
	}

	public static int getId(Context context, String name) {
		return getResId(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return getResId(context, name, "layout");
	}

	public static int getStringId(Context context, String name) {
		return getResId(context, name, "string");
	}

	public static int getStyleId(Context context, String name) {
		return getResId(context, name, "style");
	}

	public static int getDrawableId(Context context, String name) {
		return getResId(context, name, "drawable");
	}

	public static String getResStr(Context context, String name) {
		// For a missing name the id is 0, and getString(0) throws Resources.NotFoundException.
		return context.getString(getStringId(context, name));
	}
}
