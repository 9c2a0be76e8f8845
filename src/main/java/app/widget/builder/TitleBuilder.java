/*
 * Builds a Title from a title element, using the common attributes plus the element's text. Child
 * elements are not parsed into widgets.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Title;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

public class TitleBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		Title block = (Title) WidgetFactory.create(contentTypes, "Title", Title.class);
		addAttributes(block, owner, xml);
		block.setText(xml.getText());
		return block;
	}

}
