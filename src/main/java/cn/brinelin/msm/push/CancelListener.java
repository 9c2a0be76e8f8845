/*
 * Dialog button listener that only finishes the given CustomActivity, which closes the screen when
 * the user cancels.
 */
package cn.brinelin.msm.push;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final CustomActivity activity;

	CancelListener(CustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
