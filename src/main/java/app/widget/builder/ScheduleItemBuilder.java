/*
 * Builds a standalone ScheduleItem with the same mapping ScheduleBuilder uses for nested items:
 * start and end times, camel-case onClick, title, content and the "isAllDay" flag. The item is
 * returned without being added to any schedule.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.javascript.JsScheduleItem;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.ScheduleItem;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

public class ScheduleItemBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		ScheduleItem block = (ScheduleItem) WidgetFactory.create(contentTypes, "ScheduleItem", JsScheduleItem.class);
		addAttributes(block, owner, xml);
		
		block.setStartTime(xml.getAttribute("startTime"));
		block.setEndTime(xml.getAttribute("endTime"));
		block.setOnClick(xml.getAttribute("onClick"));
		
		block.setTitle(xml.getAttribute("title"));
		block.setContent(xml.getAttribute("content"));
		block.setAllDay(xml.getAttribute("isAllDay"));
		
		return block;
	}

}
