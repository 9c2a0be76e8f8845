/*
 * Builds a Select: shared attributes, then one SelectOption per direct "option" child in document
 * order. remember, prompt, placeholder, disabled and onchange are applied after the options have
 * been added.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.javascript.JsSelect;
import cn.brinelin.msm.javascript.JsSelectOption;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Select;
import cn.brinelin.msm.ui.SelectOption;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

import java.util.List;

public class SelectBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		
		Select block = (Select) WidgetFactory.create(contentTypes, "Select", JsSelect.class);
		addAttributes(block, owner, xml);
		
		List<Element> options = xml.getChildren();
		for(Element option:options){
			// Children with any other tag are ignored rather than parsed as widgets.
			if("option".equals(option.getTagName())){
				block.addOption(createOption(contentTypes, option));
			}
		}
		
		block.setRemember(xml.getAttribute("remember"));
		block.setPrompt(xml.getAttribute("prompt"));
		block.setPlaceholder(xml.getAttribute("placeholder"));
		block.setDisabled(xml.getAttribute("disabled"));
		block.setOnChange(xml.getAttribute("onchange"));
		
		return block;
	}

	/**
	 * Creates an option under the factory name "Option" from the element's text, value and
	 * selected attributes. No addAttributes call or parent is set, matching SelectOptionBuilder.
	 */
	private SelectOption createOption(ContentTypes contentTypes, Element xml) {
		SelectOption option = (SelectOption) WidgetFactory.create(contentTypes, "Option", JsSelectOption.class);
		option.setText(xml.getText());
		option.setValue(xml.getAttribute("value"));
		option.setSelected(xml.getAttribute("selected"));
		return option;
	}

}
