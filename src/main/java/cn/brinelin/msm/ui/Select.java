/*
 * Turns its SelectOption children into a Spinner. Each option's text becomes an adapter entry in
 * child order, the option flagged selected sets the initial selection, and the disabled flag turns
 * the spinner off.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择：选项文字列在 Spinner 中，选中项被选上
 */
public class Select extends Parent {
	protected String remember;
	protected String prompt;
	protected String placeholder;
	protected String disabled;
	protected String onChange;

	public void addOption(SelectOption option) {
		addChild(option);
	}

	public void setRemember(String remember) {
		this.remember = remember;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public void setOnChange(String onChange) {
		this.onChange = onChange;
	}

	@Override
	protected View createView(Context context) {
		List<String> texts = new ArrayList<String>();
		int selected = 0;
		for (Widget child : children) {
			// Every child is cast, so only SelectOption children may be added.
			SelectOption option = (SelectOption) child;
			// The index is read before the text is added, so it equals this option's position.
			// With several flagged options the last one wins, and with none the first entry stays
			// selected; e.g. A, B(selected), C gives 1.
			if (isTrue(option.selected)) {
				selected = texts.size();
			}
			texts.add(option.text);
		}
		Spinner spinner = new Spinner(context);
		spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, texts));
		spinner.setSelection(selected);
		// Only the exact string "true" disables the spinner; any other value, or none, leaves it
		// enabled.
		spinner.setEnabled(!isTrue(disabled));
		return spinner;
	}
}
