/*
 * Script-facing subclass of Radio with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.Radio;

public class JsRadioButton extends Radio {
}
