/*
 * Script-facing subclass of Radios with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.Radios;

public class JsRadios extends Radios {
}
