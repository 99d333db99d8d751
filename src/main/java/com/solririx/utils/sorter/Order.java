package com.solririx.utils.sorter;

/**
 * Names one field to sort on and its direction, and is consumed by OrderComparator.
 */
public class Order {
  private String propertyName;
  private boolean isDesc;

  public Order(String propertyName, boolean isDesc) {
    this.propertyName = propertyName;
    this.isDesc = isDesc;
  }

  /**
   * The private no-argument constructor is only used by main here.
   */
  private Order() {
    super();
  }

  /**
   * Set the name of a property to compare on
   *
   * @param propertyName java.lang.String
   */
  public void setPropertyName(String propertyName) {
    this.propertyName = propertyName;
  }

  /**
   * Set whether this order represents a descending ordering
   *
   * @param isDesc boolean
   */
  public void setIsDesc(boolean isDesc) {
    this.isDesc = isDesc;
  }

  /**
   * Get the name of the property to compare on
   *
   * @return java.lang.String
   */
  public String getPropertyName() {
    return propertyName;
  }

  /**
   * Test whether the order is descending
   *
   * @return boolean
   */
  public boolean isIsDesc() {
    return isDesc;
  }
  /**
   * Produces text such as {propertyName:id, isDesc:true }.
   */
  public String toString(){
    StringBuffer ls_str = new StringBuffer();
    ls_str.append("{");
    ls_str.append("propertyName:"+propertyName +", ");
    ls_str.append("isDesc:"+isDesc+" ");
    ls_str.append("}");
    return ls_str.toString();
  }
  public static void main(String[] args) {
        new Order();
  }
}
