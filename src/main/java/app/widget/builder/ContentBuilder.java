/*
 * Builds a ContentItem for a content element: it applies the common attributes, then parses each
 * child element through WidgetParser and keeps the non-null results.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.ContentItem;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

public class ContentBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		ContentItem block = (ContentItem) WidgetFactory.create(contentTypes, "ContentItem", ContentItem.class);
		addAttributes(block, owner, xml);
		return addChildren(contentTypes, block, xml);
	}

}
