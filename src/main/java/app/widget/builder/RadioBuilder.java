/*
 * Builds a single Radio. Shared attributes are applied first, then the element's text becomes the
 * radio's text. The value, checked, remember, disabled and onchange attributes are then copied as
 * raw strings.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.javascript.JsRadioButton;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Radio;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

public class RadioBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		
		Radio block = (Radio) WidgetFactory.create(contentTypes, "Radio", JsRadioButton.class);
		
		addAttributes(block, owner, xml);
		
		block.setText(xml.getText());
		block.setValue(xml.getAttribute("value"));
		block.setChecked(xml.getAttribute("checked"));
		block.setRemember(xml.getAttribute("remember"));
		block.setDisabled(xml.getAttribute("disabled"));
		block.setOnChange(xml.getAttribute("onchange"));
		
		return block;
	}

}
