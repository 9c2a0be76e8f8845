/*
 * Assembles a PopPageMenu in a fixed order: attributes, then optional title, header, contents and
 * footer, and finally finish(). Each section is delegated to its own builder with a null owner.
 * Each section catches and prints its own exceptions, so a failing section is left unset while the
 * rest of the menu still builds. The casts to ContainerElement require the incoming element to be
 * of that type.
 */
package app.widget.builder;

import app.core.WidgetFactory;
import cn.brinelin.msm.javascript.JsPopPageMenu;
import cn.brinelin.msm.ui.ContentItem;
import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Contents;
import cn.brinelin.msm.ui.Footer;
import cn.brinelin.msm.ui.Header;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.PopPageMenu;
import cn.brinelin.msm.ui.Title;
import cn.brinelin.msm.ui.Widget;
import xml.ContainerElement;
import xml.Element;

import java.util.ArrayList;
import java.util.List;

public class PopPageMenuBuilder extends WidgetBuilder{

	@Override
	public Widget build(ContentTypes contentTypes, Parent owner, Element xml) throws Exception{

		PopPageMenu block = (PopPageMenu) WidgetFactory.create(contentTypes, "PopPageMenu", JsPopPageMenu.class);
		// addAttributes gets a null owner here, unlike most builders, which pass the caller's
		// owner.
		addAttributes(block, null, xml);
		addTitle(contentTypes, block, xml);
		addHeader(contentTypes, block, (ContainerElement) xml);
		addContents(contentTypes, block, (ContainerElement) xml);
		addFooter(contentTypes, block, xml);

		block.finish();

		return block;
	}

	
	/**
	 * Only a "title" child is used; a missing element or a null result from TitleBuilder leaves
	 * the title unset.
	 */
	private void addTitle(ContentTypes contentTypes, PopPageMenu pagemenu, Element xml) {
		Element elTitle = xml.getChild("title");
		if(elTitle!=null){
			try {
				Title t = (Title) new TitleBuilder().build(contentTypes, null, elTitle);
				if(t !=null){
					pagemenu.setTitle(t);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void addHeader(ContentTypes contentTypes, PopPageMenu pagemenu, ContainerElement xml) {
		Element elHeader = xml.getChild("header");
		if(elHeader !=null){
			try {
				Header h = (Header) new HeaderBuilder().build(contentTypes,null, elHeader);
				if(h !=null){
					pagemenu.setHeader(h);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * A "contents" wrapper takes priority, and its built items are used as a whole. Without one,
	 * loose "content" elements are built one by one and collected.
	 */
	private void addContents(ContentTypes contentTypes, PopPageMenu pagemenu, ContainerElement xml) {
		Element elContents  = xml.getChild("contents");
		
		if(elContents!=null){
			try {
				Contents  c= (Contents) new ContentsBuilder().build(contentTypes, null, elContents);
				pagemenu.setContents(c.getItems());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			List<Element> contents = xml.selectElements("content");
			List<ContentItem> ct= new ArrayList<ContentItem>();
			for(int i=0;i<contents.size();i++){
				Element elContent = contents.get(i);
				try {
					ContentItem  c= (ContentItem) new ContentBuilder().build(contentTypes, null, elContent);
					if(c !=null){
						ct.add(c);
					}
					// The same list is passed to setContents after each element that does not
					// throw, so items built before a failing element stay set. When no "content"
					// element exists, setContents is never called.
					pagemenu.setContents(ct);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same pattern as the title and header: an optional "footer" child, set only when the builder
	 * returns non-null.
	 */
	private void addFooter(ContentTypes contentTypes, PopPageMenu pagemenu, Element xml) {
		Element elFooter = xml.getChild("footer");
		if(elFooter !=null){
			try {
				Footer f = (Footer) new FooterBuilder().build(contentTypes,null, elFooter);
				if(f !=null){
					pagemenu.setFooter(f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
