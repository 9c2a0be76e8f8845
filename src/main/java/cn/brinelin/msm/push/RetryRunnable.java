/*
 * Runnable that asks PushManager to start binding again with the AppSettings API key, passing the
 * application context rather than the stored context.
 */
package cn.brinelin.msm.push;

import android.content.Context;

import cn.brinelin.msm.ui.AppSettings;

import com.baidu.android.pushservice.PushManager;

/**
 * 绑定失败后重新请求绑定
 */
class RetryRunnable implements Runnable {
	final MyPushMessageReceiver receiver;
	final Context context;

	RetryRunnable(MyPushMessageReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run() {
		// 0：以 API Key 方式绑定推送
		PushManager.startWork(context.getApplicationContext(), 0, AppSettings.apiKey);
	}
}
