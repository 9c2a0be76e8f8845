/*
 * Builds a Screens container with its indicator icon. Each direct "screen" child becomes a Screen
 * through addScreen, and other children are skipped. addScreen applies the same steps as
 * ScreenBuilder but passes a null owner to addAttributes. It appends each finished screen to the
 * container in document order.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import app.core.WidgetParser;
import cn.brinelin.msm.javascript.JsScreen;
import cn.brinelin.msm.javascript.JsScreens;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Screen;
import cn.brinelin.msm.ui.Screens;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

import java.util.List;

public class ScreensBuilder extends WidgetBuilder{

	@Override
	public Widget build(ContentTypes contentTypes, Parent parent, Element xml) throws Exception{
		Screens block = (Screens) WidgetFactory.create(contentTypes, "Screens",JsScreens.class);
		addAttributes(block, parent, xml);
		block.setIndicatorIcon(xml.getAttribute("indicatorIcon"));

		List<Element> children = xml.getChildren();
		for(Element child:children) {
			if("screen".equals(child.getTagName())) {
				addScreen(block, child);
			}
		}
		return block;
	}

	/**
	 * The screen's children are all parsed and added before addScreen registers it, so the
	 * container only ever receives complete screens.
	 */
	private void addScreen(Screens owner, Element xml) {
		Screen block = (Screen) WidgetFactory.create(owner.getContentTypes(), "Screen",JsScreen.class);
		addAttributes(block, null, xml);
		block.setStyle(xml.getAttribute("style"));

		List<Element> children = xml.getChildren();
		for (Element child : children) {
			block.addChild(WidgetParser.parse(owner.getContentTypes(), child));
		}

		owner.addScreen(block);
	}

}
