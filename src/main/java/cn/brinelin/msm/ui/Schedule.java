/*
 * Shows a date heading above a vertical stack of schedule items. addItem passes ScheduleItem
 * children to Parent, and createView builds the stack before putting the date view in front of it.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 日程：日期，其下是各日程项
 */
public class Schedule extends Parent {
	protected String date;
	protected String onDateClick;

	public void setDate(String date) {
		this.date = date;
	}

	public void setOnDateClick(String onDateClick) {
		this.onDateClick = onDateClick;
	}

	public void addItem(ScheduleItem item) {
		addChild(item);
	}

	@Override
	protected View createView(Context context) {
		LinearLayout layout = stack(context, LinearLayout.VERTICAL, children);
		TextView dateView = new TextView(context);
		dateView.setText(date);
		// Index 0 puts the date text above every item view that stack has already placed in the
		// layout.
		layout.addView(dateView, 0);
		return layout;
	}
}
