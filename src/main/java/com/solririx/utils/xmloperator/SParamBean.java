package com.solririx.utils.xmloperator;

/**
 * Plain holder of string rule parameters. The static parser is created when the class loads.
 */
public class SParamBean {
	private static XMLParser parser = new XMLParser();

	private String name;

	/**
	 * 抽象规则的类型,必须
	 */
	private String value;
	
	/**
     * 加、解密类型
     */
    private String crypt;

	/**
	 * 输入多少项数据，必须
	 */
	private String prule;

	/**
	 * The setter parameter is spelled rulename, but it sets this field.
	 */
	private String ruleName;
	
	public static void main(String args[]){
	}

	/**
	 * @return the crypt
	 */
	public String getCrypt() {
		return crypt;
	}

	/**
	 * @param crypt the crypt to set
	 */
	public void setCrypt(String crypt) {
		this.crypt = crypt;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the prule
	 */
	public String getPrule() {
		return prule;
	}

	/**
	 * @param prule the prule to set
	 */
	public void setPrule(String prule) {
		this.prule = prule;
	}

	
	/**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
	 * @return the rulename
	 */
	public String getRuleName() {
		return ruleName;
	}

	/**
	 * @param rulename the rulename to set
	 */
	public void setRuleName(String rulename) {
		this.ruleName = rulename;
	}


}
