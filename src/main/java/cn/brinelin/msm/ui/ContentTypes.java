package cn.brinelin.msm.ui;

import android.content.Context;

/**
 * 页面的构建环境：部件视图所在的 Context
 */
public class ContentTypes {
	private final Context context;

	public ContentTypes(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
