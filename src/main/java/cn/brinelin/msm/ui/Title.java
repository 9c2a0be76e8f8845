/*
 * Renders its text attribute as a plain TextView. It passes the raw value without going through
 * the null-to-empty text helper.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class Title extends Widget {
	protected String text;

	public void setText(String text) {
		this.text = text;
	}

	@Override
	protected View createView(Context context) {
		TextView textView = new TextView(context);
		textView.setText(text);
		return textView;
	}
}
