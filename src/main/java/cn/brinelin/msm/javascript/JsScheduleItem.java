/*
 * Script-facing subclass of ScheduleItem with no additions.
 */
package cn.brinelin.msm.javascript;

import cn.brinelin.msm.ui.ScheduleItem;

public class JsScheduleItem extends ScheduleItem {
}
