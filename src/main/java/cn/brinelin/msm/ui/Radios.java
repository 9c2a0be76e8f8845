/*
 * Radio group widget whose children's views become the buttons of a RadiosView, a RadioGroup
 * subclass, and getView is narrowed to return that type. A true disabled flag disables every
 * button, and updateBackground colours the group by the same flag.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 单选组：各项的单选按钮在一个 RadioGroup 中
 */
public class Radios extends Parent {
	protected String remember;
	protected String disabled;
	protected String onChange;

	public void addItem(RadiosItem item) {
		addChild(item);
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
	public RadiosView getView() {
		return (RadiosView) super.getView();
	}

	@Override
	protected View createView(Context context) {
		RadiosView group = new RadiosView(context);
		for (Widget child : children) {
			View button = child.getView();
			button.setEnabled(!isTrue(disabled));
			// RadioGroup tracks the checked button by view id, so each button gets a unique id
			// from generateViewId.
			button.setId(View.generateViewId());
			group.addView(button);
		}
		return group;
	}

	public class RadiosView extends RadioGroup {

		RadiosView(Context context) {
			super(context);
		}

		/**
		 * 可用和禁用时各用一种背景色
		 */
		public void updateBackground() {
			// Reads the outer widget's current disabled value, so a later change takes effect the
			// next time this is called.
			setBackgroundColor(isTrue(disabled) ? Color.LTGRAY : Color.WHITE);
		}
	}
}
