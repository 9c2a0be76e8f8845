/*
 * Builds a standalone select option from the element's text, value and selected attributes. The
 * owner argument and shared attributes are not used, the same mapping as SelectBuilder's
 * createOption.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.javascript.JsSelectOption;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.SelectOption;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

public class SelectOptionBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		
		SelectOption block = (SelectOption) WidgetFactory.create(contentTypes, "Option", JsSelectOption.class);
		
		block.setText(xml.getText());
		block.setValue(xml.getAttribute("value"));
		block.setSelected(xml.getAttribute("selected"));
		
		return block;
	}

}
