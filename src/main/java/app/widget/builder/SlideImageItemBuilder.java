/*
 * Builds a standalone slide: shared attributes with the given owner, then src, alt, icon and
 * onclick. Unlike SlideImageBuilder's addItem, the slide is returned without being appended to any
 * carousel.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.javascript.JsSlideImageItem;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.SlideImageItem;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

public class SlideImageItemBuilder extends WidgetBuilder{

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		SlideImageItem block = (SlideImageItem) WidgetFactory.create(contentTypes, "SlideImageItem", JsSlideImageItem.class);
		addAttributes(block, owner, xml);
		
		
		block.setSrc(xml.getAttribute("src"));
		block.setAlt(xml.getAttribute("alt"));
		block.setIcon(xml.getAttribute("icon"));
		block.setOnClick(xml.getAttribute("onclick"));
		
		
		return block;
	}

}
