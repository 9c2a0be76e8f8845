/*
 * Collects SlideImageItem children into the flipper view built by Parent's flip. finish starts
 * automatic cycling when the autoplay flag is set. Because getView caches its view, finish works
 * on the same flipper that is displayed.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.widget.ViewFlipper;

import util.StringUtils;

/**
 * 轮播图：autoplay 为 "true" 时每 period 毫秒切换一张
 */
public class SlideImage extends Parent {
	protected String scalable;
	protected String fillWidth;
	protected String autoPlay;
	protected String period;
	protected String indicatorIcon;
	protected String indicatorPosition;
	protected String indicatorBackground;

	public void setScalable(String scalable) {
		this.scalable = scalable;
	}

	public void setFillWidth(String fillWidth) {
		this.fillWidth = fillWidth;
	}

	public void setAutoPlay(String autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setIndicatorIcon(String indicatorIcon) {
		this.indicatorIcon = indicatorIcon;
	}

	public void setIndicatorPosition(String indicatorPosition) {
		this.indicatorPosition = indicatorPosition;
	}

	public void setIndicatorBackground(String indicatorBackground) {
		this.indicatorBackground = indicatorBackground;
	}

	public void addItem(SlideImageItem item) {
		addChild(item);
	}

	/**
	 * Call this after the items are added, because getView builds and caches the view on first
	 * use.
	 */
	public void finish() {
		// The cast relies on flip returning a ViewFlipper.
		ViewFlipper flipper = (ViewFlipper) getView();
		// autoPlay must be exactly "true"; otherwise nothing starts flipping.
		if (isTrue(autoPlay)) {
			// Only an all-digit period is applied, e.g. "3000" flips every 3000 ms. A value of "",
			// "3s" or "-1" keeps the flipper's default interval, and flipping still starts.
			if (StringUtils.isNumeric(period)) {
				flipper.setFlipInterval(Integer.parseInt(period));
			}
			flipper.startFlipping();
		}
	}

	@Override
	protected View createView(Context context) {
		return flip(context, children);
	}
}
