/*
 * Script-facing subclass of Screens with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.Screens;

public class JsScreens extends Screens {
}
