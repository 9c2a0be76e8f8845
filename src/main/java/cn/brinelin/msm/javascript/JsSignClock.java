/*
 * Script-facing subclass of SignClock with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.SignClock;

public class JsSignClock extends SignClock {
}
