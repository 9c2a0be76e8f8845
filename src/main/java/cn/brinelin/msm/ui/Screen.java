/*
 * A container with no behaviour of its own beyond Parent; Screens collects instances of it.
 */
package cn.brinelin.msm.ui;

public class Screen extends Parent {
}
