/*
 * Builds a SignClock, created under the factory name "signclockview". After the shared attributes
 * it copies start and end times, top and bottom tips, and a camel-case onClick handler as raw
 * strings.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.javascript.JsSignClock;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.SignClock;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

public class SignClockBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		SignClock block = (SignClock) WidgetFactory.create(contentTypes,
				"signclockview", JsSignClock.class);
		addAttributes(block, owner, xml);
		
		block.setStartTime(xml.getAttribute("startTime"));
		block.setEndTime(xml.getAttribute("endTime"));
		
		block.setTopTip(xml.getAttribute("topTip"));
		block.setBottomTip(xml.getAttribute("bottomTip"));
		
		block.setOnClick(xml.getAttribute("onClick"));
		
		return block;
	}

}
