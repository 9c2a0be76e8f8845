/*
 * Renders the sign-in clock as one TextView of three lines: top tip, start-end time and bottom
 * tip.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 签到时钟：上方提示、起止时间、下方提示
 */
public class SignClock extends Widget {
	protected String startTime;
	protected String endTime;
	protected String topTip;
	protected String bottomTip;

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setTopTip(String topTip) {
		this.topTip = topTip;
	}

	public void setBottomTip(String bottomTip) {
		this.bottomTip = bottomTip;
	}

	@Override
	protected View createView(Context context) {
		TextView textView = new TextView(context);
		// A missing field prints as empty. E.g. with only the times 08:30 and 17:30 set, the
		// result is an empty line, then "08:30-17:30", then another empty line.
		textView.setText(text(topTip) + "\n" + text(startTime) + "-" + text(endTime) + "\n" + text(bottomTip));
		return textView;
	}
}
