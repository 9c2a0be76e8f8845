/*
 * Plain Parent used as one column inside a ListItem's body; finishColumns sizes it.
 */
package cn.brinelin.msm.ui;

public class ListItemColumn extends Parent {
}
