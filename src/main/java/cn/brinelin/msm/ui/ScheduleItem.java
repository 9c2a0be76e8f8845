/*
 * Holds one schedule entry's fields as strings and renders them into a single TextView: a time
 * range or the all-day label, then the title, then the content on a new line.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ScheduleItem extends Widget {
	protected String startTime;
	protected String endTime;
	protected String title;
	protected String content;
	protected String allDay;

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAllDay(String allDay) {
		this.allDay = allDay;
	}

	@Override
	protected View createView(Context context) {
		TextView textView = new TextView(context);
		// allDay must be exactly "true" to show 全天. Otherwise start and end are joined by a dash,
		// e.g. 09:00, 10:00 and Meeting give "09:00-10:00 Meeting", and a missing field prints as
		// empty.
		textView.setText((isTrue(allDay) ? "全天" : text(startTime) + "-" + text(endTime)) + " " + text(title) + "\n" + text(content));
		return textView;
	}
}
