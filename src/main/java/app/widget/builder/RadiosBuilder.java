/*
 * Builds a Radios group: shared attributes, then one RadiosItem per "radio" or "item" element via
 * addRadio, then group-level remember, disabled and onchange. The view background is refreshed
 * last, once every item exists.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.javascript.JsRadios;
import cn.brinelin.msm.javascript.JsRadiosItem;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Radios;
import cn.brinelin.msm.ui.RadiosItem;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

import java.util.List;

public class RadiosBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		
		Radios block = (Radios) WidgetFactory.create(contentTypes, "Radios", JsRadios.class);
		addAttributes(block, owner, xml);
		
		// Both tag names are accepted in one selection, so a group may mix radio and item
		// elements.
		List<Element> items = xml.selectElements("radio|item");
		for(Element item:items){
			addRadio(block, item);
		}
		
		block.setRemember(xml.getAttribute("remember"));
		block.setDisabled(xml.getAttribute("disabled"));
		block.setOnChange(xml.getAttribute("onchange"));
		
		// The refresh runs after items and group settings are applied, so it sees the final state.
		block.getView().updateBackground();
		return block;
	}

	/**
	 * Each item is added to the group before its parent and fields are set. It receives text, id,
	 * value, checked and style only; addAttributes is not applied to group items.
	 */
	private void addRadio(Radios block, Element xml) {
		RadiosItem item = (RadiosItem) WidgetFactory.create(block.getContentTypes(), "RadiosItem", JsRadiosItem.class);
		block.addItem(item);
		item.setParent(block);
		item.setText(xml.getText());
		item.setId(xml.getAttribute("id"));
		item.setValue(xml.getAttribute("value"));
		item.setChecked(xml.getAttribute("checked"));
		item.setStyle(xml.getAttribute("style"));
	}

}
