/*
 * Parent with no additions; ContentBuilder fills it with parsed child widgets.
 */
package cn.brinelin.msm.ui;

public class ContentItem extends Parent {
}
