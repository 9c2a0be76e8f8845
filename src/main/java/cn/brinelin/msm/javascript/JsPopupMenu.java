/*
 * Script-facing subclass of PopupMenu with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.PopupMenu;

public class JsPopupMenu extends PopupMenu {
}
