/*
 * Script-facing ListItem with both constructors; the ParamMap one reads reuse.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.ListItem;
import param.ParamMap;

public class JsListItem extends ListItem {

	public JsListItem() {
	}

	public JsListItem(ParamMap input) {
		super(input);
	}
}
