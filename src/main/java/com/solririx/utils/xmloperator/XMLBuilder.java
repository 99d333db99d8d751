/*
 * Turns a Java bean, a list of beans or a map into indented XML text, following named mapping
 * rules parsed from XML files under a config folder and cached in a static map shared by all
 * instances. build and generateXML look up a rule, buildXML opens the wrapper elements named by
 * the rule's root path, and getDataXML renders each bean through the rule's attribute and node
 * mappings, with segment mappings recursing into other rules. The instance field level holds the
 * current nesting depth used for indentation and is saved and restored around each segment. build
 * also writes the text to the rule's file, either replacing it or combining it with the existing
 * document.
 */
package com.solririx.utils.xmloperator;

import com.solririx.utils.BeansUtils;
import com.solririx.utils.CollectionMerger;
import com.solririx.utils.PathFetcher;
import com.solririx.utils.XMLUtil;
import com.solririx.utils.convertor.Converter;
import com.solririx.utils.convertor.ConverterFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;

/**
 * Each instance keeps its indentation depth in level, which starts at 0 and is raised by buildXML.
 */
public class XMLBuilder
{
	/**xml的节点层次**/
	private int level = 0;
	/**
	 * Null until the first load; afterwards maps each rule name to its XBRule, built by merging
	 * the map parsed from every rule file.
	 */
	private static Map ruleRepository = null;

	/**
	 * 将javabean转换成xml，并输出直接xml文件重写
	 * @param ruleName : rule name
	 * @param datas : java bean 数据
	 */
	public void build(String ruleName,Object datas)
	{
		// A blank or whitespace-only name, or null data, stops here and nothing is written.
		if (ruleName == null || "".equals(ruleName.trim()) || datas == null) {
			System.out.println("ruleName == null || \"\".equals(ruleName.trim()) || datas == nul");
			return;
		}
		XBRule rule = getRule(ruleName);
		if (rule == null) {
			System.out.println("rule == null");
			return;
		}
		String xml = buildXML(rule,datas);
		writeXML(rule,xml);
	}

	/**
	 * 将内容写进xml中，如write-style＝“cover“ 将覆盖，“append”将作为新的节点加入
	 * @param rule xml-path 和 write-style
	 * @param xml xml data
	 */
	private void writeXML(XBRule rule,String xml)
	{
		String writeStyle= rule.getWriteStyle();
		String filePath = rule.getXmlPath();
		//直接输出xml文件
		if(!"append".equalsIgnoreCase(writeStyle)) {
			XMLUtil.writer(filePath,xml);
			return;
		}
		Document oldDoc = XMLUtil.reader(filePath);
		// When the existing file cannot be read, the new XML is written as a fresh file instead.
		if (oldDoc == null) {
			System.out.println("oldDoc==null");
			XMLUtil.writer(filePath,xml);
			return;
		}

		Document newDoc=XMLUtil.changeXmlString2Document(xml);

		// The last path step is the bean element, so only the wrapper path is passed to combine;
		// for "root/list/item" basicNode is ["root","list"].
		String rootNode=rule.getRootNode();
		int index=rootNode.lastIndexOf("/");
		if(index>0){
			rootNode=rootNode.substring(0,index);
		}
		String[] basicNode=rootNode.split("/");
		newDoc=XMLUtil.combine(oldDoc,newDoc,basicNode);

		XMLUtil.writer(filePath,newDoc);
	}

	/**
	 * 将java bean 转换成xml数据
	 * @param ruleName java bean转换成xml的mapping
	 * @param datas java bean数据
	 * @return xml数据
	 */
	public String generateXML(String ruleName,Object datas)
	{
		if (ruleName == null || "".equals(ruleName.trim()) || datas ==null) {
			System.out.println("ruleName == null || \"\".equals(ruleName.trim()) || datas == null");
			return null;
		}
		XBRule rule = getRule(ruleName);
		if (rule == null) {
			System.out.println("");
			return null;
		}
		return buildXML(rule,datas);
	}

	private String buildXML(XBRule rule,Object datas)
	{
		// For rootNode "a/b/c" at level 0, basicNode is ["a","b"] and level becomes 2, so <a> gets
		// no tab, <b> one tab, and each bean element two.
		String rootNode = rule.getRootNode();
		int index=rootNode.lastIndexOf("/");
		if(index>0){
			rootNode=rootNode.substring(0,index);
			String[] basicNode=rootNode.split("/");
			int oldLevel=0;
			if(level>0)
			{
				oldLevel=level;
			}
			level=level+basicNode.length;
			StringBuffer xml = new StringBuffer();
			String tab=null;
			// i counts from the starting depth to choose the indentation, while i-oldLevel indexes
			// basicNode from 0.
			for(int i=oldLevel;i<level;i++){
				tab=getTab(i);
				xml.append("\n").append(tab).append("<").append(basicNode[i-oldLevel]).append(">");
			}
			xml.append(getDataXML(rule,datas));
			for(int i=level-1;i>=oldLevel;i--){
				tab=getTab(i);
				xml.append("\n").append(tab).append("</").append(basicNode[i-oldLevel]).append(">");
			}
			return xml.toString();
		}
		// With no slash, or one only at position 0, no wrapper elements are written.
		return getDataXML(rule,datas);
	}

	/**
	 * Parser rule describing the rule files themselves: each root/xwrule element becomes an XBRule
	 * with name, xmlPath, rootNode and writeStyle, returned as a map keyed by its name element.
	 */
	private static XPRule default_rule = new XPRule();

	static
	{
		default_rule.setName("xmlWriterRule");
		default_rule.setBeanClass(XBRule.class.getName());
		default_rule.setBeanNode("root/xwrule");
		default_rule.setXmlPath(null);
		default_rule.setResultType("map");
		default_rule.setKeyName("name");

		String tempNode = "";

		tempNode = "name";
		default_rule.setXmlNames(tempNode);
		default_rule.setBeanProperty("name", tempNode);

		tempNode = "xmlPath";
		default_rule.setXmlNames(tempNode);
		default_rule.setBeanProperty("xmlPath", tempNode);

		tempNode = "rootNode";
		default_rule.setXmlNames(tempNode);
		default_rule.setBeanProperty("rootNode", tempNode);

		tempNode = "writeStyle";
		default_rule.setXmlNames(tempNode);
		default_rule.setBeanProperty("writeStyle", tempNode);

		// Each wrule child element becomes one XBMapRule, added through addXbMapRule with these
		// six values in this order.
		tempNode = "wrule/xmlName,wrule/property,wrule/getter,wrule/style,wrule/cdata,wrule/refRule";
		default_rule.setXmlNames(tempNode);
		default_rule.setBeanSetter(tempNode, "addXbMapRule");

	}

	/**
	 * 加载xml-writer rule配置文件
	 */
	public void loadXBRule()
	{
		// Every .xml file under the relative folder is parsed in turn; with no files the
		// repository keeps its previous value, which may stay null.
		List<String> fileList=PathFetcher.getFilePathByRelativePath("/config/myutils/xml-writer/",".xml");
		Map tempMap = null;
		XMLParser xp = new XMLParser();
		int size=fileList.size();
		for(int i=0;i<size;i++){
			// The shared default_rule is pointed at each file before parsing because the parser
			// reads the file named by the rule.
			default_rule.setXmlPath(fileList.get(i));
			tempMap = (Map)xp.parser(default_rule);
			ruleRepository=(Map)CollectionMerger.merge(ruleRepository,tempMap);
		}
	}

	/**
	 * 通过输入的name寻找规则表达式，如果规则表达式为空则重新将规则文件load进内存中
	 * @param ruleName 规则名称
	 * @return XBRule
	 */
	private XBRule getRule(String ruleName)
	{
		if (ruleRepository == null)
		{
			loadXBRule();
		}
		// Still null means loading found no rules, so every lookup fails until a later call loads
		// some.
		if (ruleRepository == null)
		{
			System.out.println("ruleRepository == null");
			return null;
		}
		// An unknown name reloads the rule files and is looked up again, so a rule added since the
		// first load is found.
		XBRule rule = (XBRule) ruleRepository.get(ruleName);
		if (rule == null)
		{
			loadXBRule();
			rule = (XBRule) ruleRepository.get(ruleName);
		}
		return rule;
	}

	private String getDataXML(XBRule rule,Object datas)
	{
		// A null datas yields an empty string; a Map is first converted to a list, and any other
		// object is rendered as one bean.
		String nodeName=getBeanNodeName(rule);
		String datasXML="";
		if(datas==null){
			return datasXML;
		}
		if(datas instanceof List){
			datasXML=getListBeanXML(nodeName,rule.getXbMapRule(),(List)datas);
		}
		else if(datas instanceof Map){
			datasXML=getMapBeanXML(nodeName,rule.getXbMapRule(),(Map)datas);
		}
		else{
			datasXML=getBeanXML(nodeName,rule.getXbMapRule(),datas,null);
		}
		return datasXML;
	}

	/**
	 * Element name is the last step of the root path: "root/list/item" gives "item", and "item"
	 * stays "item".
	 */
	private String getBeanNodeName(XBRule rule)
	{
		String rootNode=rule.getRootNode();
		int index=rootNode.lastIndexOf("/");
		if(index==-1){
			return rootNode;
		}
		return rootNode.substring(index+1,rootNode.length());
	}

	/**
	 * 取得javabean xml 数据
	 * @param nodeName 当前javabean的节点名称
	 * @param mrules javabean xml转换规则
	 * @param bean javabean数据
	 * @param methodsMap javabean的所有方法
	 * @return javabean的xml 数据
	 */
	private String getBeanXML(String nodeName,List mrules,Object bean,Map methodsMap)
	{
		// A single bean builds its own method map; a list passes one map shared by all its items.
		if(methodsMap==null){
			methodsMap=getMethodsMap(bean);
		}
		String attributes=buildAttributesXML(mrules,bean,methodsMap);
		String nodes=buildNodesXML(mrules,bean,methodsMap);
		StringBuffer sb=new StringBuffer();
		String tab=getTab(level);
		// The opening tag always gets a space after the name, so a bean with no attributes renders
		// as <item >.
		sb.append("\n").append(tab).append("<").append(nodeName).append(" ").append(attributes).append(">");
		sb.append(nodes);
		sb.append("\n").append(tab).append("</").append(nodeName).append(">");
		return sb.toString();
	}

	/**
	 * 取得javabean的list xml 数据
	 * @param nodeName 当前javabean的节点名称
	 * @param mrules javabean xml转换规则
	 * @param datalist javabean list数据
	 * @return javabean list的xml 数据
	 */
	private String getListBeanXML(String nodeName,List mrules,List datalist)
	{
		// The methods of the first element are reused for every item; an empty list gives an empty
		// map and an empty result.
		Map methodsMap=getMethodsMap(datalist);
		StringBuffer sb=new StringBuffer();
		String beanXML=null;
		int size=datalist.size();
		for(int i=0;i<size;i++){
			beanXML=getBeanXML(nodeName,mrules,datalist.get(i),methodsMap);
			sb.append(beanXML);
		}
		return sb.toString();
	}

	private String getMapBeanXML(String nodeName,List mrules,Map map){
		Converter converter=ConverterFactory.getConverter(1);
		Object obj=converter.convert(map,"map2list");
		// A null conversion result is treated as an empty list, giving an empty string.
		List dataList=obj==null?new ArrayList(0):(List)obj;
		return getListBeanXML(nodeName,mrules,dataList);
	}

	/**
	 * 取得javabean的属性xml 数据
	 * @param mrules javabean的xml转换规则
	 * @param bean javabean 数据
	 * @param methodsMap javabean的所有方法
	 * @return javabean的属性xml数据
	 */
	private String buildAttributesXML(List mrules,Object bean,Map methodsMap)
	{
		XBMapRule mrule = null;
		StringBuffer sb=new StringBuffer();
		int size=mrules.size();
		for(int i=0;i<size;i++){
			mrule=(XBMapRule)mrules.get(i);
			String style = mrule.getStyle();
			// Only mappings with style "attribute" are written here; a null value becomes an empty
			// attribute, and a value a<b on xmlName id gives id="a&lt;b".
			if("attribute".equalsIgnoreCase(style)){
				String getter = mrule.getGetter();
				String property=mrule.getProperty();
				String xmlName=mrule.getXmlName();
				Object value=getValue(bean,property,getter,methodsMap);
				value=(value==null?"":value);
				sb.append(xmlName).append("=\"").append(escapeXml(String.valueOf(value))).append("\" ");
			}
		}
		return sb.toString();
	}

	/**
	 * Reads the named property first; when the property is blank or its value is null, looks up
	 * the getter in methodsMap and invokes it with no arguments, returning the property's null if
	 * no such method exists.
	 */
	public Object getValue(Object bean,String property,String getter,Map methodsMap){
		Object value=null;
		if(property!=null&&!"".equals(property.trim())){
			value=BeansUtils.getBeanPropertyValue(bean,property);
		}
		if(value==null||(property==null||"".equals(property.trim()))){
			Method method=BeansUtils.getMethod(methodsMap,getter,null);
			if(method==null){
				return value;
			}
			value=BeansUtils.invoke(bean,method,null);
		}
		return value;
	}

	/**
	 * 取得javabean的子节点xml数据
	 * @param mrules javabean的xml转换规则
	 * @param bean javabean数据
	 * @param methodsMap javabean的所有方法
	 * @return javabean的子节点xml数据
	 */
	private String buildNodesXML(List mrules,Object bean,Map methodsMap)
	{
		XBMapRule mrule = null;
		StringBuffer sb=new StringBuffer();
		// Child elements sit one tab deeper than their bean element.
		String tab=getTab(level+1);
		int size=mrules.size();
		for(int i=0;i<size;i++){
			mrule=(XBMapRule)mrules.get(i);
			String style = mrule.getStyle();
			if("node".equalsIgnoreCase(style)||"segment".equalsIgnoreCase(style)){
				String getter = mrule.getGetter();
				String property=mrule.getProperty();
				String xmlName=mrule.getXmlName();
				Object value=getValue(bean,property,getter,methodsMap);
				// A null segment renders nothing; a null node is an empty element.
				if(value==null&&"segment".equalsIgnoreCase(style)){
					continue;
				}
				value=(value==null?"":value);

				if ("segment".equalsIgnoreCase(style)) {
					String segmentRule=mrule.getRefRule();
					// The segment value is rendered by the referenced rule at the current depth
					// and inserted as raw XML, not escaped.
					value=buildSegment(segmentRule,value);
					sb.append(value);
				}
				else {
					sb.append("\n").append(tab).append("<").append(xmlName).append(">");
					if("true".equalsIgnoreCase(mrule.getCdata())){
						sb.append("<![CDATA[");
						// A "]]>" in the text would end the section early, so it is split across
						// two sections: "a]]>b" becomes <![CDATA[a]]]]><![CDATA[>b]]>.
						sb.append(String.valueOf(value).replace("]]>", "]]]]><![CDATA[>"));
					}
					else {
						sb.append(escapeXml(String.valueOf(value)));
					}
					if("true".equalsIgnoreCase(mrule.getCdata())){
						sb.append("]]>");
					}
					sb.append("</").append(xmlName).append(">");
				}
			}
		}
		return sb.toString();
	}

	private String buildSegment(String refRuleName,Object datas)
	{
		XBRule rule = getRule(refRuleName);
		if (rule == null) {
			System.out.println("");
			return "";
		}
		// buildXML raises level by the referenced rule's wrapper count and leaves it raised, so it
		// is put back here to keep the remaining siblings at their own indentation.
		int oldLevel=level;
		String xml = buildXML(rule,datas);
		level=oldLevel;
		return xml;
	}

	/**
	 * 取得datalist每条数据的methodsMap列表
	 */
	private Map getMethodsMap(Object data)
	{
		try {
			if(data instanceof List){
				// For a list only the first element is inspected; any exception, such as from an
				// empty list, gives an empty map, so getter fallbacks then find no method.
				return BeansUtils.getInstanceMethodsMap(((List)data).get(0));
			}
			else{
				return BeansUtils.getInstanceMethodsMap(data);
			}
		}
		catch(Exception ex) {
			return new HashMap();
		}
	}

	/**
	 * Replaces the five characters that XML reserves in text and attribute values with their
	 * entities; other characters pass through unchanged.
	 */
	private static String escapeXml(String text)
	{
		StringBuffer sb=new StringBuffer(text.length());
		for(int i=0;i<text.length();i++){
			char c=text.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * One tab per level, so level 0 gives an empty string and level 2 gives two tabs.
	 */
	private String getTab(int level)
	{
		StringBuffer sb=new StringBuffer();
		for(int i=0;i<level;i++){
			sb.append("\t");
		}
		return sb.toString();
	}

	/**
	 * Builds four TreeNode beans and passes the list to build under the rule name "teeNode2XML33";
	 * nothing is written unless a loaded rule has that name.
	 */
	public static void main(String[] args) {
		List list=new ArrayList(15);

		TreeNode tn=new TreeNode();
		tn.setNodeId("a");
		tn.setNodeContent("第一层1");
		tn.setParentId("0");
		tn.setLink("link1");
		tn.setTarget("_blank");
		tn.addXbMapRule("xmlName1"," getter1","style1","cdata1","refRule1");
		list.add(tn);

		tn=new TreeNode();
		tn.setNodeId("0");
		tn.setNodeContent("根结点");
		tn.setParentId("0X0x0");
		tn.setLink("");
		tn.setTarget("");
		tn.addXbMapRule("xmlName2"," getter2","style2","cdata2","refRule2");
		list.add(tn);

		tn=new TreeNode();
		tn.setNodeId("b");
		tn.setNodeContent("第一层2");
		tn.setParentId("0");
		tn.setLink("link2");
		tn.setTarget("_blank");
		tn.addXbMapRule("xmlName3"," getter3","style3","cdata3","refRule3");
		list.add(tn);

		tn=new TreeNode();
		tn.setNodeId("c");
		tn.setNodeContent("第一层3");
		tn.setParentId("0");
		tn.setLink("link3");
		tn.setTarget("_self");
		tn.addXbMapRule("xmlName4"," getter4","style4","cdata4","refRule4");
		list.add(tn);

		XMLBuilder w=new XMLBuilder();
		w.build("teeNode2XML33",list);

	}

}
