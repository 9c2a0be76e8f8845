/*
 * Script-facing subclass of RadiosItem with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.RadiosItem;

public class JsRadiosItem extends RadiosItem {
}
