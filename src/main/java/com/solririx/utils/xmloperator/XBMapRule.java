package com.solririx.utils.xmloperator;

/**
 * Mapping of one XML attribute or element to a getter, a value style, optional CDATA handling and
 * a referenced rule.
 */
public class  XBMapRule {
    //###########################xbrule prop  begin ############################
        /**
         * CDATA的标签名称
         */
        private String cdata;

        /**
         * XML文件的属性名称
         */
        private String xmlName;

        /**
         * XML文件的属性的取值类型，是String还是 int
         */
        private String style;

        /**
         *元素的属性值
         */
        private String getter;

        /**
         * 进行UTIL.PROPS为XML的抽象
         */
        private String property;


        /**
         *引用的abstractrule中
         */
        private String refRule;

        //###########################xbrule prop end ##################################////

        /**
         * 如果此字段有值，则说明此元素要做cdata处理
         * @return String
         */
        public String getCdata() {
            return cdata;
        }

        /**
         * @param cdata the cdata to set
         */
        public void setCdata(String cdata) {
            this.cdata = cdata;
        }

        /**
         * @return String
         */
        public String getGetter() {
            return getter;
        }

        /**
         * @param getter the getter to set
         */
        public void setGetter(String getter) {
            this.getter = getter;
        }

        /**
         * @return String
         */
        public String getRefRule() {
            return refRule;
        }

        /**
         * @param refRule the refRule to set
         */
        public void setRefRule(String refRule) {
            this.refRule = refRule;
        }

        /**
         * @return String
         */
        public String getStyle() {
            return style;
        }

        /**
         * @param style the style to set
         */
        public void setStyle(String style) {
            this.style = style;
        }

        /**
         * @return String
         */
        public String getXmlName() {
            return xmlName;
        }

        /**
         * @param xmlName the xmlName to set
         */
        public void setXmlName(String xmlName) {
            this.xmlName = xmlName;
        }

        /**
         * @return the property
         */
        public String getProperty() {
            return property;
        }

        /**
         * @param property the property to set
         */
        public void setProperty(String property) {
            this.property = property;
        }
}
