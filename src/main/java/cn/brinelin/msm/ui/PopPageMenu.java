/*
 * Widget built from separately set sections rather than a child list. Its view stacks the title,
 * header, each content item and the footer vertically, skipping any section left null. finish
 * calls getView to build the view once the setters have run.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出页菜单：标题、头部、内容项和底部依次排列
 */
public class PopPageMenu extends Widget {
	protected Title title;
	protected Header header;
	protected List<ContentItem> contents = new ArrayList<ContentItem>();
	protected Footer footer;

	public void setTitle(Title title) {
		this.title = title;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public void setContents(List<ContentItem> contents) {
		// Keeps the caller's list itself, so later changes to that list are included when the view
		// is built.
		this.contents = contents;
	}

	public void setFooter(Footer footer) {
		this.footer = footer;
	}

	public void finish() {
		getView();
	}

	@Override
	protected View createView(Context context) {
		List<Widget> sections = new ArrayList<Widget>();
		if (title != null) {
			sections.add(title);
		}
		if (header != null) {
			sections.add(header);
		}
		sections.addAll(contents);
		if (footer != null) {
			sections.add(footer);
		}
		return Parent.stack(context, LinearLayout.VERTICAL, sections);
	}
}
