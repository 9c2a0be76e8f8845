/*
 * Builds a Progress widget. A non-empty type attribute is passed to the factory as a parameter so
 * the widget is created with it; without one the parameterless factory call is used. percent is
 * applied only for the "horizontal" type.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.javascript.JsProgress;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Progress;
import cn.brinelin.msm.ui.Widget;
import util.StringUtils;
import xml.Element;
import param.ParamMap;

public class ProgressBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		
		Progress block;
		String type = xml.getAttribute("type");
		
		// An empty or missing type skips the ParamMap and falls through to the plain factory call.
		if(StringUtils.isNotEmpty(type)){
			ParamMap input = new ParamMap();
			input.put("type", type, 1);
			block = (Progress) WidgetFactory.create(contentTypes, "Progress", new Object[] { input }, JsProgress.class);
		}else{
			block = (Progress) WidgetFactory.create(contentTypes, "Progress", JsProgress.class);
		}
		
		addAttributes(block, owner, xml);
		// The comparison is exact and case-sensitive, so "Horizontal" gets no percent.
		if("horizontal".equals(xml.getAttribute("type"))){
			block.setPercent(xml.getAttribute("percent"));
		}
		
		return block;
	}

}
