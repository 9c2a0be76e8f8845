/*
 * Gathers Screen children through addScreen and builds its view by passing them to Parent's flip.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;

public class Screens extends Parent {
	protected String indicatorIcon;

	public void setIndicatorIcon(String indicatorIcon) {
		this.indicatorIcon = indicatorIcon;
	}

	public void addScreen(Screen screen) {
		addChild(screen);
	}

	@Override
	protected View createView(Context context) {
		return flip(context, children);
	}
}
