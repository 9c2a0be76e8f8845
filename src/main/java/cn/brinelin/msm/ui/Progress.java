/*
 * Progress widget whose view is a spinner unless type is "horizontal", in which case it is a bar
 * from 0 to 100 set from percent.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import param.ParamMap;
import util.StringUtils;

/**
 * 进度条：type 为 "horizontal" 时是按 percent 显示的横条，否则是转圈
 */
public class Progress extends Widget {
	protected String type;
	protected String percent;

	public Progress() {
	}

	public Progress(ParamMap input) {
		// Only this constructor sets type. The no-argument one leaves it null, which produces a
		// spinner.
		this.type = (String) input.get("type");
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	@Override
	protected View createView(Context context) {
		if (!"horizontal".equals(type)) {
			return new ProgressBar(context);
		}
		ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		bar.setMax(100);
		// For example, "45" fills 45 of 100. A percent that fails isNumeric leaves the bar at its
		// initial progress.
		if (StringUtils.isNumeric(percent)) {
			bar.setProgress(Integer.parseInt(percent));
		}
		return bar;
	}
}
