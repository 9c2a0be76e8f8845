/*
 * Script-facing subclass of SlideImage with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.SlideImage;

public class JsSlideImage extends SlideImage {
}
