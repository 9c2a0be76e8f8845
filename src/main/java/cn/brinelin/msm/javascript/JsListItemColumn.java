/*
 * Script-facing subclass of ListItemColumn with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.ListItemColumn;

public class JsListItemColumn extends ListItemColumn {
}
