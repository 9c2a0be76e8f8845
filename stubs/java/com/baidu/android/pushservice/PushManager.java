package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for the push SDK's manager: the push service that startWork would ask to bind is not
 * rebuilt here, so the call does nothing; onBind comes from whoever plays the push service.
 */
public class PushManager {

	/** asks the push service to start and bind this app (loginType 0: by API key) */
	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
