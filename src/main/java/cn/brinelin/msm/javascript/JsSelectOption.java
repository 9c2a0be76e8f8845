/*
 * Script-facing subclass of SelectOption with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.SelectOption;

public class JsSelectOption extends SelectOption {
}
