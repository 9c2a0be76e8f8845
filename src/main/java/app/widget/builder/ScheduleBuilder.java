/*
 * Builds a Schedule with its date and click handlers, then turns each direct "item" child into a
 * ScheduleItem through addItem. Other children are ignored. addItem applies the same attribute
 * mapping as ScheduleItemBuilder but also appends the item to the schedule.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.javascript.JsSchedule;
import cn.brinelin.msm.javascript.JsScheduleItem;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Schedule;
import cn.brinelin.msm.ui.ScheduleItem;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

import java.util.List;

public class ScheduleBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		Schedule block = (Schedule) WidgetFactory.create(contentTypes, "Schedule", JsSchedule.class);
		addAttributes(block, owner, xml);
		
		block.setDate(xml.getAttribute("date"));
		// The schedule reads lowercase "onclick" and "ondateclick", while its items read
		// camel-case "onClick".
		block.setOnClick(xml.getAttribute("onclick"));
		block.setOnDateClick(xml.getAttribute("ondateclick"));
		
		List<Element> children = xml.getChildren();
		for(Element child:children){
			if ("item".equals(child.getTagName())) {
				addItem(contentTypes, block, child);
			}
		}
		return block;
	}

	/**
	 * The schedule is passed as owner to addAttributes. The all-day flag comes from the "isAllDay"
	 * attribute, and the item is appended only after all fields are set.
	 */
	private void addItem(ContentTypes contentTypes, Schedule owner, Element xml) {
		ScheduleItem block = (ScheduleItem) WidgetFactory.create(contentTypes, "ScheduleItem", JsScheduleItem.class);
		addAttributes(block, owner, xml);
		
		block.setStartTime(xml.getAttribute("startTime"));
		block.setEndTime(xml.getAttribute("endTime"));
		block.setOnClick(xml.getAttribute("onClick"));
		
		block.setTitle(xml.getAttribute("title"));
		block.setContent(xml.getAttribute("content"));
		block.setAllDay(xml.getAttribute("isAllDay"));
		
		owner.addItem(block);
	}

}
