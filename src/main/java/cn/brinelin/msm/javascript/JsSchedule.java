/*
 * Script-facing subclass of Schedule with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.Schedule;

public class JsSchedule extends Schedule {
}
