/*
 * Activity for a tabs page. Each tab element in the "xml" extra gets a button in a top row, and
 * pressing one rebuilds the scrolling area below from that tab's children via PageView.addWidgets.
 * The first tab is shown when the page opens.
 */
package cn.brinelin.msm.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

import app.core.Logger;
import cn.brinelin.msm.ui.ContentTypes;
import xml.Element;

/**
 * tabs 页面：每个 tab 一个按钮，下面是选中 tab 的部件
 */
public class TabView extends Activity implements View.OnClickListener {
	/**
	 * Set in onCreate. If parsing fails it stays null and no buttons exist, so showTab is never
	 * reached.
	 */
	List<Element> tabs;
	LinearLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout buttons = new LinearLayout(this);
		content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		try {
			tabs = Element.parse(getIntent().getStringExtra("xml")).selectElements("tab");
			for (int i = 0; i < tabs.size(); i++) {
				Button button = new Button(this);
				button.setText(tabs.get(i).getAttribute("title"));
				// The tab index is stored as the button's tag, so one shared onClick can find the
				// tab.
				button.setTag(i);
				button.setOnClickListener(this);
				buttons.addView(button);
			}
			if (!tabs.isEmpty()) {
				showTab(0);
			}
		} catch (Exception e) {
			Logger.logError(this, e);
		}
		layout.addView(buttons);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(content);
		layout.addView(scrollView);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		showTab((Integer) v.getTag());
	}

	void showTab(int index) {
		// Old views are removed and the widgets rebuilt on every switch, so a tab does not keep
		// the state it had before.
		content.removeAllViews();
		PageView.addWidgets(new ContentTypes(this), content, tabs.get(index));
	}
}
