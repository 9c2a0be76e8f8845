/*
 * Builds a Footer from a footer element: it applies the common attributes, then parses every child
 * element through WidgetParser and adds the non-null results in order.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Footer;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

public class FooterBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		Footer block = (Footer) WidgetFactory.create(contentTypes, "Footer", Footer.class);
		addAttributes(block, owner, xml);
		return addChildren(contentTypes, block, xml);
	}

}
