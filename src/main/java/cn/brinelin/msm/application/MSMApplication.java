/*
 * Application that registers itself for activity lifecycle callbacks to keep ActivityStack in
 * step, and starts push binding with the API key from AppSettings. Only creation and destruction
 * are tracked; the other callbacks do nothing.
 */
package cn.brinelin.msm.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.core.ActivityStack;
import cn.brinelin.msm.ui.AppSettings;

import com.baidu.android.pushservice.PushManager;

public class MSMApplication extends Application implements Application.ActivityLifecycleCallbacks {

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered in Application.onCreate, before activities are created, so each activity is
		// added when it is created.
		registerActivityLifecycleCallbacks(this);
		// 0：以 API Key 方式绑定推送
		PushManager.startWork(this, 0, AppSettings.apiKey);
	}

	/**
	 * 是否有应用界面打开着
	 */
	public boolean hasHome() {
		// True while at least one activity has been created and not yet destroyed.
		return !ActivityStack.activities.isEmpty();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		ActivityStack.activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		ActivityStack.activities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
