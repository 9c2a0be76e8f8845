/*
 * Maps element tag names to WidgetBuilder classes and turns one element into a widget by
 * instantiating the matching builder. Builders call back into parse for their child elements, so
 * the whole tree is built recursively through this table. Unknown tags and failing builders both
 * yield null, which Parent.addChild and PageView.addWidgets skip.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

import app.widget.builder.*;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

/**
 * 按元素标签选择构建器，把页面元素变成部件
 */
public class WidgetParser {
	/**
	 * Lookup uses the exact string from getTagName, so matching is case-sensitive. A new builder
	 * instance is created for each element.
	 */
	private static final Map<String, Class<? extends WidgetBuilder>> BUILDERS = new HashMap<String, Class<? extends WidgetBuilder>>();

	static {
		BUILDERS.put("listitem", ListItemBuilder.class);
		BUILDERS.put("poppagemenu", PopPageMenuBuilder.class);
		BUILDERS.put("popupmenu", PopupMenuBuilder.class);
		BUILDERS.put("progress", ProgressBuilder.class);
		BUILDERS.put("radio", RadioBuilder.class);
		BUILDERS.put("radios", RadiosBuilder.class);
		BUILDERS.put("row", RowBuilder.class);
		BUILDERS.put("schedule", ScheduleBuilder.class);
		BUILDERS.put("scheduleitem", ScheduleItemBuilder.class);
		BUILDERS.put("screen", ScreenBuilder.class);
		BUILDERS.put("screens", ScreensTypeBuilder.class);
		BUILDERS.put("select", SelectBuilder.class);
		BUILDERS.put("option", SelectOptionBuilder.class);
		BUILDERS.put("signclock", SignClockBuilder.class);
		BUILDERS.put("slideimage", SlideImageBuilder.class);
		BUILDERS.put("slideimageitem", SlideImageItemBuilder.class);
		BUILDERS.put("title", TitleBuilder.class);
		BUILDERS.put("header", HeaderBuilder.class);
		BUILDERS.put("contents", ContentsBuilder.class);
		BUILDERS.put("content", ContentBuilder.class);
		BUILDERS.put("footer", FooterBuilder.class);
	}

	public static Widget parse(ContentTypes contentTypes, Element element) {
		// Top-level form: there is no owner, so the built widget gets no parent.
		return parse(contentTypes, null, element);
	}

	/**
	 * 没有对应构建器的标签返回 null
	 */
	public static Widget parse(ContentTypes contentTypes, Parent owner, Element element) {
		Class<? extends WidgetBuilder> builder = BUILDERS.get(element.getTagName());
		if (builder == null) {
			return null;
		}
		try {
			// newInstance needs a public no-argument constructor on each builder. Errors from it
			// or from build are logged and swallowed, so one bad element drops only its own
			// subtree.
			return builder.newInstance().build(contentTypes, owner, element);
		} catch (Exception e) {
			Logger.logError(WidgetParser.class, e);
			return null;
		}
	}
}
