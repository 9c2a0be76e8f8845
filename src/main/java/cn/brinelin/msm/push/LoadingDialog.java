/*
 * ProgressDialog subclass that also keeps a reference to the CustomActivity it belongs to.
 */
package cn.brinelin.msm.push;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载页面时的进度框
 */
class LoadingDialog extends ProgressDialog {
	final CustomActivity activity;

	LoadingDialog(Context context, CustomActivity activity) {
		super(context);
		this.activity = activity;
	}
}
