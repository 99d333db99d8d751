/*
 * Wraps JDOM to parse XML strings and .xml files and to write documents back as UTF-8 with
 * four-space indentation. It reads children, text and attributes, giving null or "" where JDOM
 * would throw. Parsers come from createBuilder with external entities and external DTD loading
 * turned off. combine moves one document's children into another along a path of names, and
 * getBeanElements, getElementsValues and getAttributeValues walk a path of child names one level
 * at a time. The synchronized methods share one class-wide lock.
 */
package com.solririx.utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * 
 * 提供开发者操作XML文件功能
 * 
 */

public class XMLUtil {
	private final static String UTF_8 = "UTF-8";
	private final static String DOT = ".";
	private final static String XML = "xml";
	private final static String INDENT = "    ";

	/**
	 * 创建禁止加载外部实体的解析器.
	 * 
	 * @return SAXBuilder
	 */
	private static SAXBuilder createBuilder() {
		// These SAX features stop the parser from fetching external general and parameter entities
		// and from loading an external DTD when not validating.
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return builder;
	}

	/**
	 * 将XML字符串解析成文档树.
	 * 
	 * @param xmlString
	 *            XML代码片段
	 * @return Document XML文档树
	 */
	public static synchronized Document changeXmlString2Document(String xmlString) {
		if (xmlString == null) {
			return null;
		}
		try {
			SAXBuilder builder = createBuilder();

			// The string becomes UTF-8 bytes for the parser; any parse or I/O failure gives null
			// without a log.
			ByteArrayInputStream bais = new ByteArrayInputStream(xmlString
					.getBytes(UTF_8));

			return builder.build(bais);
		} catch (JDOMException ex) {
			return null;
		} catch (UnsupportedEncodingException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 将XML文件内容写入XML文档.
	 * 
	 * @param filePath
	 *            文件名称
	 * @param xml
	 *            XML文件内容片段
	 * @return true | false
	 */
	public static boolean writer(String filePath, String xml) {
		// A null path or a null or blank string returns true without touching the file. A string
		// that fails to parse gives a null document, for which writer(String, Document) returns
		// false.
		if (filePath == null || xml == null || "".equals(xml.trim())) {
			return true;
		}
		Document doc = changeXmlString2Document(xml);
		return writer(filePath, doc);
	}

	/**
	 * 将Document节点写入XML文件.
	 * 
	 * @param filePath
	 *            文件名称
	 * @param doc
	 *            文档节点
	 * @return true | false
	 */
	public static synchronized boolean writer(String filePath, Document doc) {
		// Nothing is written without a path or a document, e.g. one that failed to parse.
		if (filePath == null || doc == null) {
			return false;
		}

		// Compact format normalises text whitespace; the indent set below adds line breaks and
		// four spaces per nesting level.
		Format format = Format.getCompactFormat();
		format.setEncoding(UTF_8);
		format.setIndent(INDENT);

		try {
			XMLOutputter XMLOut = new XMLOutputter(format);

			// Opening the stream creates or truncates the file; finally closes it even when output
			// fails, and an IOException then gives false.
			FileOutputStream out = new FileOutputStream(filePath);
			try {
				XMLOut.output(doc, out);
			} finally {
				out.close();
			}
			doc = null;
			XMLOut = null;
			return true;
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * 读入XML文件字符串.
	 * 
	 * @param filePath
	 *            XML文件路径
	 * @return Document 文档节点
	 */
	public static synchronized Document reader(String filePath) {
		if (filePath == null) {
			return null;
		}
		// Only paths ending in .xml in any letter case are read; "conf/A.XML" passes, "conf/a.txt"
		// gives null.
		if (!filePath.toLowerCase().endsWith(DOT + XML)) {
			return null;
		}
		try {
			File file = new File(filePath);
			if (!file.exists()) {
				System.out.println("!file.exists()" + file.exists());
				return null;
			}
			SAXBuilder builder = createBuilder();
			return builder.build(file);
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		} catch (JDOMException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 获得指定XML文档的根节点.
	 * 
	 * @param xmlDocPath
	 *            XML文档路径
	 * @return Element 文档根节点
	 */
	public static synchronized Element getRootElement(String xmlDocPath) {
		if (xmlDocPath == null || "".equals(xmlDocPath.trim())) {
			return null;
		}
		Document doc = reader(xmlDocPath);
		if (doc == null)
			return null;
		return getRootElement(doc);
	}

	/**
	 * 获得文档对象的根节点.
	 * 
	 * @param doc
	 *            XML文档对象
	 * @return Element 文档根节点
	 */
	public static synchronized Element getRootElement(Document doc) {
		try {
			return doc.getRootElement();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 获得指定节点属性值.
	 * 
	 * @param element
	 *            文档节点
	 * @param attributeName
	 *            属性名称
	 * @return 属性节点值
	 */
	public static synchronized String getAttributeValue(Element element,
			String attributeName) {
		if (element == null || attributeName == null) {
			return "";
		}
		try {
			// getAttribute gives null for a missing attribute, so getValue throws and the result
			// is "".
			return element.getAttribute(attributeName).getValue();
		} catch (Exception ex) {
			return "";
		}

	}

	/**
	 * 获得文档元素
	 * 
	 * @param element
	 * @param elementName
	 * @return 文档元素
	 */
	public static synchronized Element getElement(Element element,
			String elementName) {
		if (element == null || elementName == null) {
			return null;
		}
		try {
			return element.getChild(elementName);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public static synchronized List getElements(Element element,
			String elementName) {
		if (element == null || elementName == null) {
			return null;
		}
		try {
			// JDOM returns a live list of the children, so detaching one shrinks it.
			return element.getChildren(elementName);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public static synchronized Element getElementByName(Element element,
			String elementName) {
		if (element == null || elementName == null) {
			return null;
		}
		try {
			return element.getChild(elementName);
		} catch (Exception ex) {
			return null;
		}
	}

	public static synchronized List getElements(Element element) {
		if (element == null) {
			return null;
		}
		try {
			return element.getChildren();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public static synchronized String getValue(Element element) {
		if (element == null) {
			return "";
		}
		try {
			return element.getText();
		} catch (Exception ex) {
			return "";
		}
	}

	public static synchronized String getElementValue(Element element,
			String elementName) {
		if (element == null || elementName == null) {
			return "";
		}
		try {
			// A missing child makes getElement return null, so getText throws and the result is
			// "".
			return getElement(element, elementName).getText();
		} catch (Exception ex) {
			return "";
		}
	}

	public static synchronized String getElemetName(Element element) {
		try {
			return element.getName();
		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}

	/**
	 * 
	 * 
	 * @param doc1
	 *            dest
	 * @param doc2
	 *            合并文档
	 * @return 合并后文档.
	 */
	public static Document combine(Document doc1, Document doc2,
			String[] newsnodes) {
		Element root1 = doc1.getRootElement();
		Element root2 = doc2.getRootElement();
		// 根节点名称不同时直接追加子节点
		String name1 = root1.getName();
		String name2 = root2.getName();
		// When the root names differ, every child of doc2's root moves under doc1's root and the
		// path is ignored; each branch removes the moved children from doc2.
		if (name1 != null && !name1.equals(name2)) {
			addContent(root1, root2.getChildren());
			return doc1;
		}

		boolean isConbine = false;
		String name;
		Element element1, element2;
		// Starts at 1 because newsnodes[0] stands for the roots. With {"config","beans"} and both
		// roots named config, both have beans, so the loop descends and ends without merging; the
		// children of doc2's beans then move under doc1's beans.
		for (int i = 1; i < newsnodes.length; i++) {
			name = newsnodes[i];
			element1 = root1.getChild(name);
			element2 = root2.getChild(name);
			if (element1 != null && element2 != null) {
				root1 = element1;
				root2 = element2;
			} else {
				// At the first name either side lacks, doc2's children at the current level move
				// under doc1's current element.
				addContent(root1, root2.getChildren());
				isConbine = true;
				break;
			}
		}
		if (!isConbine) {
			addContent(root1, root2.getChildren());
		}
		return doc1;
	}

	/**
	 * 私有方法,添加子节点列表
	 * 
	 * @param element-
	 *            父节点
	 * @param list-
	 *            子节点列表
	 */
	private static void addContent(Element element, List list) {
		if (list == null) {
			return;
		}
		// list is the live child list, so each detach removes its first entry and the loop stops
		// when the source parent is empty.
		while (list != null && list.size() > 0) {
			Element e = (Element) list.get(0);
			e.detach();
			element.addContent(e);
		}
	}

	public static List getElementsValues(Element startelement, String[] beanNode) {
		Element currentElement = startelement;
		List list = new ArrayList();
		list.add(startelement);

		List elementValuesList = new ArrayList();

		// list queues parents: index reads the next one and len marks the end of the current
		// level, so children appended during a level wait for the next.
		int len = list.size();
		int index = 0;

		int jlen = 0;

		// beanNode[0] is matched among startelement's children, not its own name;
		// {"bean","property"} collects the text of every property under every bean child, and an
		// empty array gives an empty list.
		for (int i = 0; i < beanNode.length; i++) {

			while (index < len) {
				// Each parent gathered at this level in turn.
				currentElement = (Element) list.get(index);
				List currList = getElements(currentElement, beanNode[i]);
				index++;
				if (currList == null) {
					continue;
				}

				jlen = currList.size();
				for (int j = 0; j < jlen; j++) {
					if (i == beanNode.length - 1) {
						Element element = (Element) currList.get(j);
						elementValuesList.add(getElementValue(element));
					} else {
						list.add(currList.get(j));
					}
				}

			}

			// len now counts the children just appended, and index already points at the first of
			// them.
			len = list.size();
		}

		return elementValuesList;
	}

	public static List getAttributeValues(Element startelement,
			String[] beanNode) {
		List attrList = new ArrayList();
		// The last name is the attribute and the earlier names form the element path from
		// startelement's children; {"bean","id"} yields each bean child's id, or "" where it is
		// missing.
		if (beanNode.length > 1) {
			String[] array = new String[beanNode.length - 1];
			for (int i = 0; i < beanNode.length - 1; i++) {
				array[i] = beanNode[i];
			}

			List elements = getBeanElements(startelement, array, false);
			int len = elements.size();
			Element currentElement = null;
			for (int i = 0; i < len; i++) {
				currentElement = (Element) elements.get(i);
				String value = getAttributeValue(currentElement,
						beanNode[beanNode.length - 1]);

				attrList.add(value);
			}
			return attrList;

		}

		// One name means an attribute of startelement itself; an empty array throws
		// ArrayIndexOutOfBoundsException here.
		String value = getAttributeValue(startelement, beanNode[0]);
		if (value != null) {
			attrList.add(value);
		}

		return attrList;
	}

	/**
	 * 
	 * @param root
	 * @param beanNode
	 * @param startRoot
	 *            是否从根节点开始
	 * @return
	 */
	public static List getBeanElements(Element root, String[] beanNode,
			boolean startRoot) {
		Element currentElement = root;
		List list = new ArrayList();
		list.add(root);

		List elementList = new ArrayList();

		int len = list.size();
		int index = 0;
		int jlen = 0; // 当前临时对象子对象长度
		int i = 0;
		// With startRoot true, beanNode[0] is taken as the root's own name and skipped, so
		// {"config","bean"} returns the root's bean children; only matches at the last name are
		// returned.
		if (startRoot) {
			i = 1;
		}
		for (; i < beanNode.length; i++) {
			while (index < len) {
				// Each parent gathered at this level in turn.
				currentElement = (Element) list.get(index);
				List currList = getElements(currentElement, beanNode[i]);
				index++;

				if (currList == null) {
					continue;
				}

				jlen = currList.size();
				for (int j = 0; j < jlen; j++) {
					if (i == beanNode.length - 1) {
						elementList.add(currList.get(j));
					} else {
						list.add(currList.get(j));
					}
				}

			}
			len = list.size();

		}

		return elementList;
	}

	public static String getElementValue(Element element) {
		if (element == null) {
			return "";
		}
		try {
			return element.getText();
		} catch (Exception ex) {
			return "";
		}
	}

}
