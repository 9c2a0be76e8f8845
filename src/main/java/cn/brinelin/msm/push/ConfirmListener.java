/*
 * Dialog button listener that passes its stored target and login URLs to CustomActivity.openPage
 * when pressed. Both URLs are fixed when the listener is built.
 */
package cn.brinelin.msm.push;

import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {
	final CustomActivity activity;
	final String targetUrl;
	final String loginUrl;

	ConfirmListener(CustomActivity activity, String targetUrl, String loginUrl) {
		this.activity = activity;
		this.targetUrl = targetUrl;
		this.loginUrl = loginUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openPage(targetUrl, loginUrl);
	}
}
