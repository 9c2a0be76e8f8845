/*
 * Script-facing subclass of PopPageMenu with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.PopPageMenu;

public class JsPopPageMenu extends PopPageMenu {
}
