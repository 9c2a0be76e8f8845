/*
 * Script-facing subclass of Screen with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.Screen;

public class JsScreen extends Screen {
}
