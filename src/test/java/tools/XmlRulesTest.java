package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solririx.utils.PathFetcher;
import com.solririx.utils.XMLUtil;
import com.solririx.utils.xmloperator.XMLBuilder;
import com.solririx.utils.xmloperator.XMLParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The XML jobs inside a web-application root: surefire runs in target/webapp/WEB-INF/classes.
 */
public class XmlRulesTest {

	/**
	 * There are no setters; parsed values reach the private fields directly.
	 */
	public static class Order {
		private String no;
		private int amount;
	}

	public static class User {
		private String id;
		private String name;
		private int age;
		private String city;
		private String zip;
		private String note;
		private List orders;

		/**
		 * Called by the rule with xmlName "addr/city,addr/zip": comma-separated names are passed
		 * in order as the setter's arguments.
		 */
		public void setAddress(String city, String zip) {
			this.city = city;
			this.zip = zip;
		}

		/**
		 * Used by the writer rule's getter="getName".
		 */
		public String getName() {
			return name;
		}
	}

	/**
	 * Target of the conversion rules; only fullName and years are mapped.
	 */
	public static class Person {
		private String fullName;
		private int years;
	}

	private static String root;

	/**
	 * For nested classes this gives the binary name with $, the form reflection loads.
	 */
	private static String bean(Class clazz) {
		return clazz.getName();
	}

	@BeforeClass
	public static void writeRulesAndData() throws Exception {
		// Surefire runs in target/webapp/WEB-INF/classes; two levels up is the web root that holds
		// config and data.
		root = new File("").getCanonicalFile().getParentFile().getParentFile().getAbsolutePath();
		// Leftovers from an earlier run, such as out.xml or extra rule files, would change the
		// counts below.
		tool.delFolder(root + "/config");
		tool.delFolder(root + "/data");
		new tool().newFile(root + "/data/users.xml", "<root>"
				+ "<user id=\"1\" name=\"Tom\"><age>30</age><addr city=\"Paris\" zip=\"75001\"/>"
				+ "<order no=\"A1\" amount=\"3\"/><order no=\"A2\" amount=\"5\"/></user>"
				+ "<user id=\"2\" name=\"Ann\"><age>25</age><addr city=\"Rome\" zip=\"00100\"/>"
				+ "<order no=\"B1\" amount=\"7\"/></user></root>");
		// Two files in one folder: the kv rule reads the whole folder and merges the entries into
		// one map.
		new tool().newFile(root + "/data/kv/a.xml", "<root><entry key=\"a\" value=\"1\"/></root>");
		new tool().newFile(root + "/data/kv/b.xml", "<root><entry key=\"b\" value=\"2\"/></root>");
		new tool().newFile(root + "/data/exrules.xml", "<root>"
				+ "<exrule name=\"user2person\" sourceClass=\"" + bean(User.class) + "\" targetClass=\""
				+ bean(Person.class) + "\"><exprop source=\"name\" target=\"fullName\"/>"
				+ "<exprop source=\"age\" target=\"years\"/></exrule>"
				+ "<exrule name=\"user2personMap\" sourceClass=\"" + bean(User.class) + "\" targetClass=\""
				+ bean(Person.class) + "\" resultType=\"map\" mapkey=\"fullName\">"
				+ "<exprop source=\"name\" target=\"fullName\"/></exrule></root>");

		// Each string ends with the closing psrule tag, so the same mrules can follow several
		// psrule openings. The order mrule parses each order child through the orderList rule.
		String userMrules = "<mrule xmlName=\"id\" property=\"id\"/><mrule xmlName=\"name\" property=\"name\"/>"
				+ "<mrule xmlName=\"age\" property=\"age\"/>"
				+ "<mrule xmlName=\"addr/city,addr/zip\" setter=\"setAddress\"/>"
				+ "<mrule xmlName=\"order\" property=\"orders\" refRule=\"orderList\"/></psrule>";
		// Begins with the quote that closes the name attribute, so it goes right after the rule
		// name.
		String users = "\" xmlPath=\"" + root + "/data/users.xml\" beanClass=\"" + bean(User.class)
				+ "\" beanNode=\"root/user\"";
		// The same data is read three ways: as a list in document order, as a map keyed by id, and
		// as a single bean.
		new tool().newFile(root + "/config/myutils/xml-parser/users.xml", "<root>"
				+ "<psrule name=\"userList" + users + ">" + userMrules
				+ "<psrule name=\"userMap" + users + " resultType=\"map\" keyName=\"id\">" + userMrules
				+ "<psrule name=\"oneUser" + users + " resultType=\"bean\">" + userMrules
				+ "<psrule name=\"orderList\" beanClass=\"" + bean(Order.class) + "\" beanNode=\"order\">"
				+ "<mrule xmlName=\"no\" property=\"no\"/><mrule xmlName=\"amount\" property=\"amount\"/></psrule>"
				+ "<psrule name=\"kv\" xmlPath=\"" + root + "/data/kv\" beanClass=\"java.util.HashMap\""
				+ " beanNode=\"root/entry\" resultType=\"kvmap\"><mrule xmlName=\"key,value\" setter=\"put\"/></psrule>"
				+ "</root>");
		// Maps each exrule element to an EXRule keyed by ruleName; exprop source and target pairs
		// go to setProp2Maps.
		new tool().newFile(root + "/config/myutils/xml-parser/convert.xml", "<root>"
				+ "<psrule name=\"convertRule\" xmlPath=\"" + root + "/data/exrules.xml\""
				+ " beanClass=\"com.solririx.utils.convertor.EXRule\" beanNode=\"root/exrule\" resultType=\"map\""
				+ " keyName=\"ruleName\"><mrule xmlName=\"name\" setter=\"setRuleName\"/>"
				+ "<mrule xmlName=\"sourceClass\" setter=\"setSourceClass\"/>"
				+ "<mrule xmlName=\"targetClass\" setter=\"setTargetClass\"/>"
				+ "<mrule xmlName=\"resultType\" setter=\"setResultType\"/><mrule xmlName=\"mapkey\" setter=\"setMapkey\"/>"
				+ "<mrule xmlName=\"exprop/source,exprop/target\" setter=\"setProp2Maps\"/></psrule></root>");

		// Attribute and node styles write an attribute or a child element. Cdata wraps the text,
		// and segment writes the list through another writer rule.
		String userWrules = "<wrule xmlName=\"id\" property=\"id\" style=\"attribute\"/>"
				+ "<wrule xmlName=\"name\" getter=\"getName\" style=\"node\"/>"
				+ "<wrule xmlName=\"note\" property=\"note\" style=\"node\" cdata=\"true\"/>"
				+ "<wrule xmlName=\"orders\" property=\"orders\" style=\"segment\" refRule=\"orderWriter\"/></xwrule>";
		// Writes one user element per bean under root/users.
		String out = "\" xmlPath=\"" + root + "/data/out.xml\" rootNode=\"root/users/user\"";
		new tool().newFile(root + "/config/myutils/xml-writer/writers.xml", "<root>"
				+ "<xwrule name=\"userWriter" + out + " writeStyle=\"cover\">" + userWrules
				+ "<xwrule name=\"userAppender" + out + " writeStyle=\"append\">" + userWrules
				+ "<xwrule name=\"orderWriter\" rootNode=\"orders/order\">"
				+ "<wrule xmlName=\"no\" property=\"no\" style=\"attribute\"/>"
				+ "<wrule xmlName=\"amount\" property=\"amount\" style=\"node\"/></xwrule></root>");
	}

	private static User user(String id, String name, String note) {
		User user = new User();
		user.id = id;
		user.name = name;
		user.note = note;
		return user;
	}

	@Test
	public void parseWithEachResultTypeAndRefRule() {
		// Users come back in document order, and the age text is converted to int.
		List list = (List) tool.XMLParser("userList");
		assertEquals(2, list.size());
		User tom = (User) list.get(0);
		assertEquals("1", tom.id);
		assertEquals("Tom", tom.name);
		assertEquals(30, tom.age);
		assertEquals("Paris", tom.city);
		assertEquals("75001", tom.zip);
		assertEquals(2, tom.orders.size());
		assertEquals("A2", ((Order) tom.orders.get(1)).no);
		assertEquals(5, ((Order) tom.orders.get(1)).amount);
		assertEquals(1, ((User) list.get(1)).orders.size());

		// Keyed by the id attribute as a string.
		Map map = (Map) tool.XMLParser("userMap");
		assertEquals("Rome", ((User) map.get("2")).city);
		assertEquals("Tom", ((User) map.get("1")).name);
		// resultType bean gives the first matching user.
		assertEquals("Tom", ((User) tool.XMLParser("oneUser")).name);

		Map expected = new HashMap();
		expected.put("a", "1");
		expected.put("b", "2");
		assertEquals(expected, tool.XMLParser("kv"));
	}

	@Test
	public void loadRuleAndParseString() {
		// A rule loaded from a string needs no xmlPath; the XML text is passed to parser directly.
		XMLParser parser = new XMLParser();
		parser.load("<psrule name=\"loadedOrders\" beanClass=\"" + bean(Order.class)
				+ "\" beanNode=\"root/order\" resultType=\"map\" keyName=\"no\">"
				+ "<mrule xmlName=\"no\" property=\"no\"/><mrule xmlName=\"amount\" property=\"amount\"/></psrule>");
		Map map = (Map) parser.parser("<root><order no=\"X\" amount=\"9\"/><order no=\"Y\" amount=\"1\"/></root>",
				"loadedOrders");
		assertEquals(9, ((Order) map.get("X")).amount);
		assertEquals(1, ((Order) map.get("Y")).amount);
	}

	@Test
	public void writeCoverThenAppend() {
		User tom = user("1", "Tom", "a <&> \"b\"");
		Order order = new Order();
		order.no = "A<1>";
		order.amount = 3;
		tom.orders = Arrays.asList(order);
		// The second cover write replaces the file, leaving one user.
		tool.XMLWriter("userWriter", Arrays.asList(tom, user("2\"'<&>", "Ann & Bob", null)));
		tool.XMLWriter("userWriter", Arrays.asList(tom));
		List users = XMLUtil.getBeanElements(XMLUtil.getRootElement(root + "/data/out.xml"),
				new String[] { "root", "users", "user" }, true);
		assertEquals(1, users.size());

		// Append adds to the users already written instead of replacing them.
		tool.XMLWriter("userAppender", Arrays.asList(user("2\"'<&>", "Ann & Bob", null)));
		Element rootElement = XMLUtil.getRootElement(root + "/data/out.xml");
		users = XMLUtil.getBeanElements(rootElement, new String[] { "root", "users", "user" }, true);
		assertEquals(2, users.size());
		Element first = (Element) users.get(0);
		assertEquals("1", XMLUtil.getAttributeValue(first, "id"));
		assertEquals("Tom", XMLUtil.getElementValue(first, "name"));
		// Quotes, <, & and > in attributes and text must come back unchanged.
		assertEquals("a <&> \"b\"", XMLUtil.getElementValue(first, "note"));
		// cdata="true" writes the note as a CDATA section.
		assertTrue(tool.readFile(root + "/data/out.xml").contains("<![CDATA[a <&> \"b\"]]>"));
		assertEquals(Arrays.asList("A<1>"),
				XMLUtil.getAttributeValues(first, new String[] { "orders", "order", "no" }));
		assertEquals(Arrays.asList("3"), XMLUtil.getElementsValues(first, new String[] { "orders", "order", "amount" }));
		Element second = (Element) users.get(1);
		assertEquals("2\"'<&>", XMLUtil.getAttributeValue(second, "id"));
		assertEquals("Ann & Bob", XMLUtil.getElementValue(second, "name"));

		// Malformed XML text is refused: the call gives false and leaves no file behind.
		assertFalse(XMLUtil.writer(root + "/data/broken.xml", "<root><user></root>"));
		assertFalse(tool.isExist(root + "/data/broken.xml"));
	}

	@Test
	public void generateXmlFromBeanAndMap() {
		XMLBuilder builder = new XMLBuilder();
		String one = builder.generateXML("userWriter", user("7", "Eve", null));
		// The builder writes a space before the closing > of a tag with attributes.
		assertTrue(one, one.contains("<user id=\"7\" >") && one.contains("<name>Eve</name>"));
		Map map = new HashMap();
		map.put("k", user("8", "Max", null));
		// Map values are written as users inside the users element.
		String fromMap = builder.generateXML("userWriter", map);
		assertTrue(fromMap, fromMap.contains("<user id=\"8\" >") && fromMap.contains("<users>"));
	}

	@Test
	public void writerRuleAddedAfterFirstLoadIsFound() {
		XMLBuilder builder = new XMLBuilder();
		// The first call loads the rules, yet a rule file written afterwards must still be found.
		assertTrue(builder.generateXML("userWriter", user("1", "Tom", null)).length() > 0);
		new tool().newFile(root + "/config/myutils/xml-writer/later.xml", "<root><xwrule name=\"later\""
				+ " rootNode=\"people/person\"><wrule xmlName=\"name\" property=\"name\" style=\"attribute\"/>"
				+ "</xwrule></root>");
		assertTrue(builder.generateXML("later", user("1", "Tom", null)).contains("<person name=\"Tom\" >"));
	}

	@Test
	public void convertBeansByRule() {
		User tom = user("1", "Tom", null);
		tom.age = 30;
		User ann = user("2", "Ann", null);
		ann.age = 25;
		List people = (List) tool.convertBean(Arrays.asList(tom, ann), "user2person");
		assertEquals(2, people.size());
		assertEquals("Ann", ((Person) people.get(1)).fullName);
		assertEquals(25, ((Person) people.get(1)).years);
		// A list converts to a list, and a single bean to a single Person.
		assertEquals(30, ((Person) tool.convertBean(tom, "user2person")).years);

		// resultType map keys results by the mapkey property. This rule maps only name, so years
		// stays 0.
		Map byName = (Map) tool.convertBean(Arrays.asList(tom, ann), "user2personMap");
		assertEquals(2, byName.size());
		assertEquals("Tom", ((Person) byName.get("Tom")).fullName);
		assertEquals(0, ((Person) byName.get("Tom")).years);
	}

	@Test
	public void nestedPathTakesEveryParent() {
		Element rootElement = XMLUtil.changeXmlString2Document("<root><group><item>a1</item><item>a2</item></group>"
				+ "<group><item>b1</item></group></root>").getRootElement();
		// Collects values under every matching parent, in document order. getElementsValues paths
		// start below the given element, while getBeanElements here starts with the root's own
		// name.
		assertEquals(Arrays.asList("a1", "a2", "b1"),
				XMLUtil.getElementsValues(rootElement, new String[] { "group", "item" }));
		List items = XMLUtil.getBeanElements(rootElement, new String[] { "root", "group", "item" }, true);
		assertEquals(3, items.size());
		assertEquals("b1", ((Element) items.get(2)).getText());
	}

	@Test
	public void pathsUnderTheWebRoot() {
		// Paths resolve under the web root, and a missing file gives null. Slashes around the
		// folder name are accepted.
		assertEquals(root + "/data/users.xml", tool.getAbsolutePathByObject(this, "data", "users.xml"));
		assertNull(tool.getAbsolutePathByObject(this, "data", "missing.xml"));
		assertEquals(root + "/data/kv/a.xml", PathFetcher.getAbsolutePath("/data/kv/", "a.xml"));
		assertNull(PathFetcher.getAbsolutePath("data", "missing.xml"));
		// Copied and sorted because the listing order is not fixed.
		List files = new ArrayList(PathFetcher.getFilePathByRelativePath("data/kv", ".xml"));
		java.util.Collections.sort(files);
		assertEquals(Arrays.asList(root + "/data/kv/a.xml", root + "/data/kv/b.xml"), files);
	}

	@Test
	public void unknownRuleNamesGiveNull() {
		assertNull(tool.XMLParser("noSuchRule"));
		assertNull(new XMLParser().parser("<root/>", "noSuchRule"));
		assertNull(new XMLBuilder().generateXML("noSuchRule", user("1", "Tom", null)));
		// An unknown writer rule writes nothing and does not throw.
		tool.XMLWriter("noSuchRule", user("1", "Tom", null));
		assertNull(tool.convertBean(user("1", "Tom", null), "noSuchRule"));
	}
}
