/*
 * Holds one option's text, value and selected flag as strings. Select reads text and selected
 * directly when it builds its spinner, while createView here shows only the text.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class SelectOption extends Widget {
	protected String text;
	protected String value;
	protected String selected;

	public void setText(String text) {
		this.text = text;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	@Override
	protected View createView(Context context) {
		TextView textView = new TextView(context);
		textView.setText(text);
		return textView;
	}
}
