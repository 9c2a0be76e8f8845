/*
 * Marker subclass that Element.convert uses for any element with at least one child element.
 */
package xml;

/**
 * 含有子元素的元素
 */
public class ContainerElement extends Element {

	ContainerElement(String tagName) {
		super(tagName);
	}
}
