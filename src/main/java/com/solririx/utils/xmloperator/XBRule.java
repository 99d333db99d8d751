/*
 * Holds one named XML formatting rule: a path, a root node name, a write style and a list of
 * XBMapRule entries. Entries are appended through two addXbMapRule overloads, each of which builds
 * an entry and creates the list on first use. setXbMapRule instead replaces the whole list.
 * toString prints every field in a framed block.
 */
package com.solririx.utils.xmloperator;

import java.util.ArrayList;
import java.util.List;

public class XBRule {
    /**
     * xml格式化规则的名字
     */
    private String name;

    /**
     * xml的路径
     */
    private String xmlPath;

    /**
     * 声名xml文档的根节点
     */
    private String rootNode;

    /**
     * 写xml文档方式
     */
    private String writeStyle;

    /**
     * dom2xml的一个tag的一个属性就是一个xbrule
     */
    private List xbMapRule;

    public String toString() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("\n===================================================");
        buffer.append ("\n name=").append(this.getName());
        buffer.append ("\n xmlPath=").append(this.getXmlPath());
        buffer.append ("\n rootNode=").append(this.getRootNode());
        buffer.append ("\n writeStyle=").append(this.getWriteStyle());
        // The list is printed through its own toString, so a null list shows as "null" inside the
        // brackets. rootNode is read through getRootNode, so it shows as empty rather than null.
        buffer.append ("\n xbMapRule=[").append(xbMapRule).append("]");
        buffer.append("\n===================================================");
        return buffer.toString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRootNode() {
        // A null or blank root node is stored back as the empty string, so this getter changes the
        // field and never returns null. "   " becomes "", but "a " keeps its space.
        if (rootNode == null || "".equals(rootNode.trim())) {
            rootNode = "";
        }
        return rootNode;
    }

    public void setRootNode(String rootNode) {
        this.rootNode = rootNode;
    }

    public String getWriteStyle() {
        return writeStyle;
    }

    public void setWriteStyle(String writeStyle) {
        this.writeStyle = writeStyle;
    }

    public String getXmlPath() {
        return xmlPath;
    }

    public void setXmlPath(String xmlPath) {
        this.xmlPath = xmlPath;
    }

    /**
     * Returns the held list itself, which is null until a rule is added or a list is set.
     */
    public List getXbMapRule() {
        return xbMapRule;
    }

    public void addXbMapRule(String xmlName, String getter,String style,String cdata,String refRule) {
        XBMapRule mr = new XBMapRule();
        mr.setXmlName(xmlName);
        mr.setGetter(getter);
        mr.setStyle(style);
        mr.setCdata(cdata);
        mr.setRefRule(refRule);
        // The list is created on the first add, so a new XBRule holds null until then.
        if (xbMapRule == null) {
            xbMapRule = new ArrayList();
        }
        xbMapRule.add(mr);
    }

    /**
     * 加入property属性
     * @param xmlName String
     * @param property String
     * @param getter String
     * @param style String
     * @param cdata String
     * @param refRule String
     */
    public void addXbMapRule(String xmlName,String property, String getter,String style,String cdata,String refRule) {
        // Builds the entry the same way as the five-argument overload, and also sets property.
        XBMapRule mr = new XBMapRule();
        mr.setXmlName(xmlName);
        mr.setProperty(property);
        mr.setGetter(getter);
        mr.setStyle(style);
        mr.setCdata(cdata);
        mr.setRefRule(refRule);
        if (xbMapRule == null) {
            xbMapRule = new ArrayList();
        }
        xbMapRule.add(mr);
    }

    /**
     * @param xbMapRule the xbMapRule to set
     */
    public void setXbMapRule (List xbMapRule) {
        this.xbMapRule = xbMapRule;
    }
}
