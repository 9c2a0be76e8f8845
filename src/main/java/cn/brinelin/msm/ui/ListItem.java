/*
 * List item widget that stores the attribute strings a builder sets. When its view is first made,
 * it splits its children into body widgets and nested ListItems. The body is stacked vertically,
 * or horizontally when layout is "t". Nested items go in a second stack that is hidden when
 * collapsed is true. A numeric indent becomes left padding relative to the parent item's indent.
 * finishColumns gives each ListItemColumn child equal width, and complete forces the view to be
 * built.
 */
package cn.brinelin.msm.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import param.ParamMap;
import util.StringUtils;

/**
 * 列表项：子部件或并排的列，其后是子项；collapsed 为 "true" 时子项隐藏
 */
public class ListItem extends Parent {
	/**
	 * Keyed by role: a second widget with the same role replaces the first, and insertion order is
	 * kept.
	 */
	protected final Map<String, Widget> roleWidgets = new LinkedHashMap<String, Widget>();
	protected String reuse;
	protected String tagName;
	protected String name;
	protected String collapsed;
	protected String icon;
	protected String onLongClick;
	protected String accessory;
	protected String checked;
	protected String value;
	protected String indent;
	protected String selectable;
	protected String layout;

	public ListItem() {
	}

	public ListItem(ParamMap input) {
		// Only reuse comes from the input map; the other fields stay null until their setters run.
		this.reuse = (String) input.get("reuse");
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCollapsed(String collapsed) {
		this.collapsed = collapsed;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setOnLongClick(String onLongClick) {
		this.onLongClick = onLongClick;
	}

	public void setAccessory(String accessory) {
		this.accessory = accessory;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getIndent() {
		return indent;
	}

	public void setIndent(String indent) {
		this.indent = indent;
	}

	public void setSelectable(String selectable) {
		this.selectable = selectable;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public void addRoleWidget(Widget widget, String role) {
		roleWidgets.put(role, widget);
	}

	public void addColumn(ListItemColumn column) {
		addChild(column);
	}

	/**
	 * 各列平分宽度
	 */
	public void finishColumns() {
		for (Widget child : children) {
			if (child instanceof ListItemColumn) {
				// Zero width with weight 1 makes a LinearLayout share the width equally, so three
				// columns each take a third. This has that effect only inside a horizontal stack.
				child.getView().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			}
		}
	}

	public void complete() {
		// Calls getView only to create the view now; the returned view is discarded.
		getView();
	}

	@Override
	protected View createView(Context context) {
		List<Widget> body = new ArrayList<Widget>();
		List<Widget> subItems = new ArrayList<Widget>();
		// Within each group, children keep the order in which they were added.
		for (Widget child : children) {
			(child instanceof ListItem ? subItems : body).add(child);
		}
		LinearLayout itemView = new LinearLayout(context);
		itemView.setOrientation(LinearLayout.VERTICAL);
		itemView.addView(stack(context, "t".equals(layout) ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL, body));
		LinearLayout subItemsView = stack(context, LinearLayout.VERTICAL, subItems);
		// Only the nested-item stack is hidden; the item's own body stays visible.
		subItemsView.setVisibility(isTrue(collapsed) ? View.GONE : View.VISIBLE);
		itemView.addView(subItemsView);
		// Padding is set only when indent passes StringUtils.isNumeric; otherwise it is left as it
		// is.
		if (StringUtils.isNumeric(indent)) {
			int left = Integer.parseInt(indent);
			// 子项的缩进已含父项的缩进，而它的视图在已留出父项缩进的父项视图之内
			if (parent instanceof ListItem && StringUtils.isNumeric(((ListItem) parent).indent)) {
				// Example: a parent with indent 20 and a child with indent 40 gives the child 20
				// px of its own padding, 40 in total on screen.
				left -= Integer.parseInt(((ListItem) parent).indent);
			}
			itemView.setPadding(left, 0, 0, 0);
		}
		return itemView;
	}
}
