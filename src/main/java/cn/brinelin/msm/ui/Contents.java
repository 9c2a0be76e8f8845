/*
 * Parent whose getItems casts each child to ContentItem, which matches ContentsBuilder adding only
 * ContentItems.
 */
package cn.brinelin.msm.ui;

import java.util.ArrayList;
import java.util.List;

public class Contents extends Parent {

	public List<ContentItem> getItems() {
		List<ContentItem> items = new ArrayList<ContentItem>();
		for (Widget child : children) {
			items.add((ContentItem) child);
		}
		return items;
	}
}
