/*
 * Script-facing subclass of SlideImageItem with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.SlideImageItem;

public class JsSlideImageItem extends SlideImageItem {
}
