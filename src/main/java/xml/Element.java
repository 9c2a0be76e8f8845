/*
 * Parses a page XML string with the platform DOM parser and copies it into a light tree of Element
 * objects. convert walks each DOM node's children twice: once to decide whether the node is a
 * container, then again to collect child elements and text, recursing depth first. Callers then
 * read the tag, attributes, text and children, and pick children with the small pattern language
 * of selectElements.
 */
package xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 页面 XML 的一个元素：标签、属性、文本和子元素
 */
public class Element {
	private final String tagName;
	/**
	 * LinkedHashMap keeps the attributes in the order the parser reports them.
	 */
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<Element> children = new ArrayList<Element>();
	private String text = "";

	Element(String tagName) {
		this.tagName = tagName;
	}

	/**
	 * 把 XML 字符串解析为根元素
	 */
	public static Element parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		return convert(factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement());
	}

	private static Element convert(org.w3c.dom.Element node) {
		NodeList nodes = node.getChildNodes();
		boolean container = false;
		for (int i = 0; i < nodes.getLength(); i++) {
			// Any element child, even one among text, makes the node a ContainerElement; text-only
			// or empty nodes stay plain Elements.
			container |= nodes.item(i).getNodeType() == Node.ELEMENT_NODE;
		}
		Element element = container ? new ContainerElement(node.getTagName()) : new Element(node.getTagName());
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			element.attributes.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node child = nodes.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				element.children.add(convert((org.w3c.dom.Element) child));
			} else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				// Text and CDATA pieces around child elements are joined together, and other node
				// kinds such as comments are ignored. E.g. <a> x <b/> y </a> gives the text "x  y"
				// after trimming.
				text.append(child.getNodeValue());
			}
		}
		element.text = text.toString().trim();
		return element;
	}

	public String getTagName() {
		return tagName;
	}

	/**
	 * 属性值，属性不存在时为 null
	 */
	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public String getText() {
		return text;
	}

	public List<Element> getChildren() {
		// Returns the live list, so changes a caller makes to it alter this element.
		return children;
	}

	/**
	 * 第一个指定标签的子元素，没有时为 null
	 */
	public Element getChild(String tag) {
		// Builds the full list of matches and takes its first entry.
		List<Element> found = selectElements(tag);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * 按模式选择子元素：标签名、*、用 | 分隔的多个标签、带 [@属性] 的条件
	 */
	public List<Element> selectElements(String pattern) {
		List<Element> result = new ArrayList<Element>();
		// Only direct children are examined, in document order; deeper descendants are not
		// searched.
		for (Element child : children) {
			for (String alternative : pattern.split("\\|")) {
				String name = alternative;
				String attribute = null;
				int bracket = alternative.indexOf("[@");
				if (bracket >= 0) {
					name = alternative.substring(0, bracket);
					// Assumes the alternative ends with ']': "radio[@id]" yields the name radio
					// and the attribute id.
					attribute = alternative.substring(bracket + 2, alternative.length() - 1);
				}
				if (("*".equals(name) || name.equals(child.tagName))
						&& (attribute == null || child.getAttribute(attribute) != null)) {
					result.add(child);
					// Stops at the first matching alternative, so a child is added once even when
					// several alternatives match, e.g. "radio|*".
					break;
				}
			}
		}
		return result;
	}
}
