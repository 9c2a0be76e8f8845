/*
 * Lays out its children in one horizontal line by handing them to Parent's stack with horizontal
 * orientation.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class Row extends Parent {

	@Override
	protected View createView(Context context) {
		return stack(context, LinearLayout.HORIZONTAL, children);
	}
}
