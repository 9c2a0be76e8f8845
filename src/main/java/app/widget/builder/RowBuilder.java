/*
 * Builds a Row: shared attributes are applied, then every child element is parsed in order with
 * the row as owner and added as a child. Nesting in the XML becomes nesting of widgets.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import app.core.WidgetParser;
import cn.brinelin.msm.javascript.JsRow;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Row;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

import java.util.List;

public class RowBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		
		Row block = (Row) WidgetFactory.create(contentTypes, "Row", JsRow.class);
		
		addAttributes(block, owner, xml);
		
		//子部件
		List<Element> children = xml.getChildren();
		for(Element child:children){
			block.addChild(WidgetParser.parse(contentTypes, block, child));
		}
		
		return block;
	}

}
