/*
 * Static holder for a push log string, plus a writer for the bind_flag boolean in the default
 * shared preferences.
 */
package cn.brinelin.msm.push;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 推送绑定状态和推送日志
 */
public class PushStatusStore {
	public static String logContent = "";

	public static void setBound(Context context, boolean bound) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("bind_flag", bound).commit();
	}
}
