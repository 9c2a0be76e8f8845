/*
 * Builds a Contents widget whose children come only from the content elements that selectElements
 * returns. Each one is built with ContentBuilder, with the Contents as its owner; other child
 * elements are ignored.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Contents;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

/**
 * 只有 content 子元素成为内容项
 */
public class ContentsBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		Contents block = (Contents) WidgetFactory.create(contentTypes, "Contents", Contents.class);
		addAttributes(block, owner, xml);
		for (Element content : xml.selectElements("content")) {
			block.addChild(new ContentBuilder().build(contentTypes, block, content));
		}
		return block;
	}

}
