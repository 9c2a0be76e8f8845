/*
 * Sends the BADGE_COUNT_UPDATE broadcast with the count, the package name and the launcher
 * activity's class name, so a launcher listening for it can show the number on the icon.
 */
package badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标数字，以通用的角标广播发给桌面
 */
public class BadgeHelper {

	public static void setBadge(Context context, int count) {
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// If there is no launch intent or component, the class-name extra is still sent, with a
		// null value.
		ComponentName component = launcher == null ? null : launcher.getComponent();
		intent.putExtra("badge_count_class_name", component == null ? null : component.getClassName());
		context.sendBroadcast(intent);
	}
}
