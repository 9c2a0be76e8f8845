/*
 * Turns an XML list-item element into a ListItem widget tree. build creates the root item with a
 * "reuse" parameter and copies its attributes. It then attaches role widgets and picks a layout:
 * "t" with columns when any col element is selected, otherwise "y" with parsed child widgets.
 * Finally it walks child "item" elements through addSubItem, which builds each nested level the
 * same way and recurses. Sub-items add their indent to the parent's, are attached before their own
 * sub-items are built, and get their accessory set again afterwards; complete() is called on the
 * root only.
 */
package app.widget.builder;

import android.util.Log;

import app.core.WidgetFactory;
import app.core.WidgetParser;
import util.StringUtils;
import cn.brinelin.msm.javascript.JsListItem;
import cn.brinelin.msm.javascript.JsListItemColumn;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.ListItem;
import cn.brinelin.msm.ui.ListItemColumn;
import cn.brinelin.msm.ui.ListSection;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Widget;
import xml.Element;
import param.ParamMap;

import java.util.List;

public class ListItemBuilder extends WidgetBuilder{

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception{
		ParamMap input = new ParamMap();
		// Only the root item is created with reuse set to "true"; addSubItem creates nested items
		// through the factory call without parameters.
		input.put("reuse", "true", 1);

		ListItem block = (ListItem) WidgetFactory.create(contentTypes, "ListItem", new Object[] {input}, JsListItem.class);
		block.setTagName(xml.getTagName());
		block.setId(xml.getAttribute("id"));
		block.setName(xml.getAttribute("name"));
		// "collapsed" takes precedence, and "collapse" is read only when "collapsed" is null, so
		// an empty "collapsed" value still wins.
		if(xml.getAttribute("collapsed") != null){
			block.setCollapsed(xml.getAttribute("collapsed"));
		}else{
			block.setCollapsed(xml.getAttribute("collapse"));
		}
		block.setIcon(xml.getAttribute("icon"));
		block.setHref(xml.getAttribute("href"));
		block.setAnimation(xml.getAttribute("animation"));
		block.setTarget(xml.getAttribute("target"));
		block.setConfirm(xml.getAttribute("confirm"));
		block.setOnClick(xml.getAttribute("onclick"));
		block.setOnLongClick(xml.getAttribute("onlongclick"));
		block.setAccessory(xml.getAttribute("accessory"));
		block.setChecked(xml.getAttribute("checked"));
		block.setValue(xml.getAttribute("value"));
		block.setIndent(xml.getAttribute("indent"));
		block.setSelectable(xml.getAttribute("selectable"));

		addRoleWidgets(block, xml);

		// If any col element is selected, only col elements become content through addColumns;
		// otherwise addChildren parses every child element of this item.
		if(xml.selectElements("col").size() > 0) {
			block.setLayout("t");
			addColumns(block, xml);
		} else {
			block.setLayout("y");
			addChildren(block, xml);
		}
		block.setStyle(xml.getAttribute("style"));

		// The index i counts all child elements, not just "item" ones, so a sub-item's position is
		// its index among all siblings; children [text, item, item] give positions 1 and 2.
		List<Element> subItems = xml.getChildren();
		for (int i = 0; i < subItems.size(); i++) {
			Element subItem = subItems.get(i);
			if (subItem.getTagName().equals("item")) {
				addSubItem(contentTypes, subItem, i, block);
			}
		}
		//在添加完子项后再设置accessory属性
		block.setAccessory(xml.getAttribute("accessory"));
		// complete() runs last, after attributes, role widgets, layout, style and the whole nested
		// item tree are in place.
		block.complete();

		return block;
	}

	/**
	 * Builds one nested item from an "item" element, attaches it to parent, then recurses into its
	 * own "item" children with itself as parent, so recursion depth follows the XML nesting depth.
	 */
	private void addSubItem(ContentTypes contentTypes, Element xml, int position, ListItem parent) throws Exception{
		ListItem item = (ListItem) WidgetFactory.create(contentTypes, "ListItem", JsListItem.class);
		item.setParent(parent);
		item.setTagName(xml.getTagName());
		item.setId(xml.getAttribute("id"));
		item.setName(xml.getAttribute("name"));
		item.setPosition(position);
		if(xml.getAttribute("collapsed") != null){
			item.setCollapsed(xml.getAttribute("collapsed"));
		}else{
			item.setCollapsed(xml.getAttribute("collapse"));
		}
		item.setIcon(xml.getAttribute("icon"));
		item.setHref(xml.getAttribute("href"));
		item.setAnimation(xml.getAttribute("animation"));
		item.setTarget(xml.getAttribute("target"));
		item.setConfirm(xml.getAttribute("confirm"));
		item.setOnClick(xml.getAttribute("onclick"));
		item.setOnLongClick(xml.getAttribute("onlongclick"));
		item.setAccessory(xml.getAttribute("accessory"));
		item.setChecked(xml.getAttribute("checked"));
		item.setValue(xml.getAttribute("value"));
		
		//子项缩进在父项缩进的基础上累加，父项缩进无效时为0
		String parentIndent = parent.getIndent();
		// Worked cases: parent indent "10" with own indent "5" gives 15; parent "10" with a
		// missing or non-numeric own indent gives 10; a parent indent that fails isNumeric gives 0
		// whatever the child's own value. The result is stored as a numeric string, so
		// grandchildren keep accumulating from it.
		int indentValue;
		if (StringUtils.isNumeric(parentIndent)) {
			int parentIndentValue = Integer.parseInt(parentIndent);
			String selfIndent = xml.getAttribute("indent");
			indentValue = (StringUtils.isNumeric(selfIndent) ? Integer.parseInt(selfIndent) : 0) + parentIndentValue;
		} else {
			indentValue = 0;
		}
		item.setIndent(String.valueOf(indentValue));
		item.setSelectable(xml.getAttribute("selectable"));

		addRoleWidgets(item, xml);

		if(xml.selectElements("col").size() > 0) {
			item.setLayout("t");
			addColumns(item, xml);
		} else {
			item.setLayout("y");
			addChildren(item, xml);
		}
		item.setStyle(xml.getAttribute("style"));

		// The item joins its parent before its own sub-items are built, so each level lists
		// children parent-first in depth-first order.
		parent.addChild(item);

		List<Element> subItems = xml.getChildren();
		for (int i = 0; i < subItems.size(); i++) {
			Element subItem = subItems.get(i);
			if (subItem.getTagName().equals("item")) {
				addSubItem(contentTypes, subItem, i, item);
			}
		}
		// As in build, accessory is applied again once the nested items have been added.
		item.setAccessory(xml.getAttribute("accessory"));
	}

	private void addRoleWidgets(ListItem item, Element xml) {
		List<Element> elRoles = xml.selectElements("*[@role]");
		for (Element elRole : elRoles) {
			
			long startTime = System.currentTimeMillis();
			
			Widget roleWidget = WidgetParser.parse(item.getContentTypes(), item, elRole);
			long endTime = System.currentTimeMillis();
			
			Log.i("parseRoleWidget", "time:"+(endTime- startTime));
			
			item.addRoleWidget(roleWidget, elRole.getAttribute("role"));

			
		}
	}

	/**
	 * One ListItemColumn per col element, positioned by its index among col elements.
	 * addAttributes receives the list item's element rather than the col element, so the item's
	 * attributes are applied first. Id, style, href, target, animation, confirm and onclick are
	 * then set from the col element. finishColumns runs once, after all columns have been added.
	 */
	private void addColumns(ListItem block, Element xml) {
		List<Element> children = xml.selectElements("col");
		for (int i = 0; i < children.size(); i++) {
			ListItemColumn column = (ListItemColumn) WidgetFactory.create(block.getContentTypes(), "ListItemColumn", JsListItemColumn.class);
			addAttributes(column, block, xml);
			Element eColumn = children.get(i);
			column.setId(eColumn.getAttribute("id"));
			column.setStyle(eColumn.getAttribute("style"));
			column.setParent(block);
			column.setPosition(i);
			column.setHref(eColumn.getAttribute("href"));
			column.setTarget(eColumn.getAttribute("target"));
			column.setAnimation(eColumn.getAttribute("animation"));
			column.setConfirm(eColumn.getAttribute("confirm"));
			column.setOnClick(eColumn.getAttribute("onclick"));
			List<Element> items = eColumn.getChildren();
			for(Element item : items) {
				// Every child element of a col is parsed with the column as owner and added to it
				// in order.
				column.addChild(WidgetParser.parse(block.getContentTypes(), column, item));
			}
			block.addColumn(column);
		}
		block.finishColumns();
	}

	private void addChildren(ListItem block, Element xml) {
		List<Element> eChildren = xml.getChildren();
		for (int i = 0; i < eChildren.size(); i++) {
			Element eChild = eChildren.get(i);
			Widget child = WidgetParser.parse(block.getContentTypes(), block, eChild);
			// A ListSection whose getOwner() is non-null is not added here; every other widget,
			// and a section without an owner, becomes a child.
			if (!(child instanceof ListSection) || ((ListSection) child).getOwner() == null) {
				block.addChild(child);
			}
		}
	}

}
