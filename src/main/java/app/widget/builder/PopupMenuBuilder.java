/*
 * Builds a PopupMenu by reading position, then the shared attributes, then onclose. Every element
 * matched by "*" is then parsed with the menu as owner and added as an item in the order returned.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import app.core.WidgetParser;
import cn.brinelin.msm.javascript.JsPopupMenu;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.PopupMenu;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

import java.util.List;

public class PopupMenuBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		
		PopupMenu block = (PopupMenu) WidgetFactory.create(contentTypes, "PopupMenu", JsPopupMenu.class);

		block.setPosition(xml.getAttribute("position"));
		addAttributes(block, owner, xml);
		
		block.setOnClose(xml.getAttribute("onclose"));
		
		// Items are taken regardless of tag name, so any matched element becomes a menu entry.
		List<Element> items = xml.selectElements("*");
		
		for(Element item:items){
			Widget child= WidgetParser.parse(contentTypes, block, item);
			block.addItem(child);
		}
		
		return block;
	}

}
