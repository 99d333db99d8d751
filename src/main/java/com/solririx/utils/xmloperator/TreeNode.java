/*
 * Holds one tree node as strings (content, its own id, its parent's id, a link and a target) plus
 * at most one XBMapRule.
 */
package com.solririx.utils.xmloperator;

public class TreeNode {
    private String nodeContent=null;
    private String nodeId=null;
    /**
     * The parent is kept only as an id string, not as a reference to another TreeNode.
     */
    private String parentId=null;
    private String link=null;
    private String target=null;
    
    private XBMapRule xbRule;

    public void setNodeContent(String nodeContent) {
        this.nodeContent = nodeContent;
    }

    public String getNodeContent() {
        return nodeContent;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }
    
    public void setLink(String link){
        this.link=link;
    }
    
    public String getLink(){
        return link;
    }
    
    public void setTarget(String target){
        this.target=target;
    }
    
    public String getTarget(){
        return target;
    }
    
    public XBMapRule getXbRule() {
        return xbRule;
    }

    /**
     * Builds a new XBMapRule from the five values and replaces any rule held before. Unlike
     * XBRule, a node keeps a single rule, so a second call discards the first.
     */
    public void addXbMapRule(String xmlName, String getter,String style,String cdata,String refRule) {
            XBMapRule mr = new XBMapRule();
            mr.setXmlName(xmlName);
            mr.setGetter(getter);
            mr.setStyle(style);
            mr.setCdata(cdata);
            mr.setRefRule(refRule);
            this.xbRule=mr;
        }

        /**
         * @param xbRule the xbRule to set
         */
        public void setXbRule (XBMapRule xbRule) {
            this.xbRule = xbRule;
        }

}
