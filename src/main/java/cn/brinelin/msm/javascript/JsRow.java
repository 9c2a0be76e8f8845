/*
 * Script-facing subclass of Row with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.Row;

public class JsRow extends Row {
}
