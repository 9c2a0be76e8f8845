/*
 * Activity that parses the "xml" extra as an element tree and stacks a view for each recognised
 * child element vertically inside a ScrollView. TabView reuses addWidgets to fill each tab. If
 * parsing fails, the error is logged and the page stays empty but still scrolls.
 */
package cn.brinelin.msm.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.core.Logger;
import app.core.WidgetParser;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

/**
 * page 页面：各元素的部件依次排列，可滚动
 */
public class PageView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		try {
			addWidgets(new ContentTypes(this), list, Element.parse(getIntent().getStringExtra("xml")));
		} catch (Exception e) {
			Logger.logError(this, e);
		}
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(list);
		setContentView(scrollView);
	}

	/**
	 * 把 xml 的每个子元素构建成部件并加入 container
	 */
	static void addWidgets(ContentTypes contentTypes, ViewGroup container, Element xml) {
		for (Element child : xml.getChildren()) {
			Widget widget = WidgetParser.parse(contentTypes, child);
			if (widget != null) {
				// Elements with no builder, or whose build failed, yield null and are left out.
				container.addView(widget.getView());
			}
		}
	}
}
