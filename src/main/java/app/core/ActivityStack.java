/*
 * Shared static list of open activities, kept current by MSMApplication's lifecycle callbacks.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前打开的界面
 */
public class ActivityStack {
	public static List<Activity> activities = new ArrayList<Activity>();
}
