/*
 * Script-facing subclass of Select with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.Select;

public class JsSelect extends Select {
}
