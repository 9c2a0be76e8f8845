/*
 * Calls cancel(true) on the activity's loadTask and then finishes the activity. Any dismissal ends
 * the screen, not only a user cancel.
 */
package cn.brinelin.msm.push;

import android.content.DialogInterface;

/**
 * 关闭加载框时停止加载并关闭界面
 */
class DismissListener implements DialogInterface.OnDismissListener {
	final CustomActivity activity;

	DismissListener(CustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.loadTask.cancel(true);
		activity.finish();
	}
}
