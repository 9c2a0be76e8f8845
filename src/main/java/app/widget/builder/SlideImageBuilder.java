/*
 * Builds a SlideImage. It applies shared attributes, the scalable, fillwidth, autoplay and period
 * settings, and the indicator icon, position and background. It then creates one SlideImageItem
 * per direct "item" child through addItem. finish() runs once all items are in place.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.javascript.JsSlideImage;
import cn.brinelin.msm.javascript.JsSlideImageItem;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.SlideImage;
import cn.brinelin.msm.ui.SlideImageItem;
import cn.brinelin.msm.ui.Widget;
import xml.Element;

import java.util.List;

public class SlideImageBuilder extends WidgetBuilder {

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception {
		SlideImage block = (SlideImage) WidgetFactory.create(contentTypes, "SlideImage", JsSlideImage.class);
		addAttributes(block, owner, xml);
		
		block.setScalable(xml.getAttribute("scalable"));
		block.setFillWidth(xml.getAttribute("fillwidth"));
		block.setAutoPlay(xml.getAttribute("autoplay"));
		block.setPeriod(xml.getAttribute("period"));
		
		block.setIndicatorIcon(xml.getAttribute("indicatorIcon"));
		block.setIndicatorPosition(xml.getAttribute("indicatorPosition"));
		block.setIndicatorBackground(xml.getAttribute("indicatorBackground"));
		
		List<Element> children = xml.getChildren();
		for(Element child:children){
			// Only "item" children become slides; any other child element is skipped.
			if("item".equals(child.getTagName())) {
				addItem(block, child);
			}
		}
		
		// finish() comes after the item loop, so it sees the complete list of slides.
		block.finish();
		
		return block;
	}
	
	/**
	 * Uses the same attribute mapping as SlideImageItemBuilder, but with the carousel as owner,
	 * and appends the slide after its fields are set.
	 */
	private void addItem(SlideImage owner, Element xml) {
		SlideImageItem block = (SlideImageItem) WidgetFactory.create(owner.getContentTypes(), "SlideImageItem", JsSlideImageItem.class);
		addAttributes(block, owner, xml);
		
		block.setSrc(xml.getAttribute("src"));
		block.setAlt(xml.getAttribute("alt"));
		block.setIcon(xml.getAttribute("icon"));
		block.setOnClick(xml.getAttribute("onclick"));
		
		owner.addItem(block);
	}

}
