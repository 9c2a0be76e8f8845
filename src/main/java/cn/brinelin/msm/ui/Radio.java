/*
 * Widget for a single radio button that holds text, value and flag strings. Its view is a
 * RadioButton whose checked and enabled states come from the checked and disabled strings through
 * isTrue; the other fields are stored for callers.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

public class Radio extends Widget {
	protected String text;
	protected String value;
	protected String checked;
	protected String remember;
	protected String disabled;
	protected String onChange;

	public void setText(String text) {
		this.text = text;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public void setRemember(String remember) {
		this.remember = remember;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public void setOnChange(String onChange) {
		this.onChange = onChange;
	}

	@Override
	protected View createView(Context context) {
		RadioButton button = new RadioButton(context);
		button.setText(text);
		button.setChecked(isTrue(checked));
		button.setEnabled(!isTrue(disabled));
		return button;
	}
}
