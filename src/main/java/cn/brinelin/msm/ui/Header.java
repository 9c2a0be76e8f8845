/*
 * Plain Parent that HeaderBuilder fills with the header element's parsed children.
 */
package cn.brinelin.msm.ui;

public class Header extends Parent {
}
