/*
 * Base class for the tag-specific builders. Subclasses implement build and reuse addAttributes for
 * the shared attributes and addChildren for recursive child parsing through WidgetParser.
 */
package app.widget.builder;

import app.core.WidgetParser;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

/**
 * 把一个页面元素构建成部件
 */
public abstract class WidgetBuilder {

	public abstract Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception;

	/**
	 * 通用属性：id、style 和 onclick、href、target、animation、confirm；owner 不为 null 时成为部件的父部件
	 */
	protected void addAttributes(Widget widget, Parent owner, Element xml) {
		// At top level there is no owner, so the parent is left unset.
		if (owner != null) {
			widget.setParent(owner);
		}
		widget.setId(xml.getAttribute("id"));
		widget.setStyle(xml.getAttribute("style"));
		widget.setOnClick(xml.getAttribute("onclick"));
		widget.setHref(xml.getAttribute("href"));
		widget.setTarget(xml.getAttribute("target"));
		widget.setAnimation(xml.getAttribute("animation"));
		widget.setConfirm(xml.getAttribute("confirm"));
	}

	/**
	 * 把子元素逐个解析后加入 block
	 */
	protected Widget addChildren(ContentTypes contentTypes, Parent block, Element xml) {
		for (Element child : xml.getChildren()) {
			// Children with unknown tags or failing builders come back null and addChild drops
			// them; the kept children stay in element order.
			block.addChild(WidgetParser.parse(contentTypes, block, child));
		}
		return block;
	}
}
