/*
 * Base widget holding an ordered list of children; by default its view stacks the child views
 * vertically. The static helpers stack and flip build a LinearLayout or a ViewFlipper from any
 * list of widgets, and ListItem and PopPageMenu reuse them.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 含有子部件的部件，子部件按加入顺序排列
 */
public class Parent extends Widget {
	protected final List<Widget> children = new ArrayList<Widget>();

	/**
	 * 空的子部件被跳过
	 */
	public void addChild(Widget child) {
		// WidgetParser returns null for unknown or failing elements; dropping those here lets view
		// code loop over the list without null checks.
		if (child != null) {
			children.add(child);
		}
	}

	@Override
	protected View createView(Context context) {
		return stack(context, LinearLayout.VERTICAL, children);
	}

	protected static LinearLayout stack(Context context, int orientation, List<? extends Widget> widgets) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(orientation);
		for (Widget widget : widgets) {
			// Each widget's getView is called here, so child views are created along with the
			// container.
			layout.addView(widget.getView());
		}
		return layout;
	}

	protected static ViewFlipper flip(Context context, List<? extends Widget> widgets) {
		ViewFlipper flipper = new ViewFlipper(context);
		for (Widget widget : widgets) {
			flipper.addView(widget.getView());
		}
		return flipper;
	}
}
