/*
 * Builds a Screen: shared attributes and style are applied, then each child element is parsed and
 * added as a child in document order.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import app.core.WidgetParser;
import cn.brinelin.msm.javascript.JsScreen;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Screen;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

import java.util.List;

public class ScreenBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		
		Screen block = (Screen) WidgetFactory.create(contentTypes, "Screen", JsScreen.class);
		addAttributes(block, owner, xml);
		
		block.setStyle(xml.getAttribute("style"));
		
		List<Element> children = xml.getChildren();
		for (Element child : children) {
			// Children go through the two-argument WidgetParser.parse, which receives no owner,
			// unlike builders that pass themselves as owner.
			block.addChild(WidgetParser.parse(contentTypes, child));
		}
		
		return block;
	}

}
