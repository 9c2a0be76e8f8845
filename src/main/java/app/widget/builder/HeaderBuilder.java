/*
 * Builds a Header from a header element: it applies the common attributes, then parses every child
 * element through WidgetParser and adds the non-null results in order.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Header;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

public class HeaderBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		Header block = (Header) WidgetFactory.create(contentTypes, "Header", Header.class);
		addAttributes(block, owner, xml);
		return addChildren(contentTypes, block, xml);
	}

}
