/*
 * Plain Parent that FooterBuilder fills with the footer element's parsed children.
 */
package cn.brinelin.msm.ui;

public class Footer extends Parent {
}
