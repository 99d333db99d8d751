package com.solririx.utils.sorter;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Raw Comparator that compares objects field by field through reflection, in list order.
 */
public class OrderComparator
    implements Comparator {
  private List<Order> orderList;

    /**
     * The class is instantiated and initialised with a List of Orders,
     * numerically iterates over this to get each order, compares the property
     * specified in the order, and returns the comparison result.
     *
     * @param orderList List
     */
    public OrderComparator(List<Order> orderList) {
        this.orderList = orderList;
    }

    /**
     * Compare the property in each of the objects o1 and o2 using Java
     * reflection. Integer, Long, Double and Date properties are compared;
     * the first order giving a non-zero result decides.
     *
     * @param o1 java.lang.Object
     * @param o2 java.lang.Object
     * @return int
     */
    public int compare(Object o1, Object o2) {
        Field field = null;
        int result = 0;
        String propertyName = null;
        Order order = null;
        Object theProperty=null;
        for (int i = 0; i < orderList.size(); i++) {
        try {
          order = orderList.get(i);
          propertyName = order.getPropertyName();
          //Reflection: the field may be declared in a superclass.
          field = findField(o1.getClass(), propertyName);
          field.setAccessible(true);
          theProperty=field.get(o1);
          // When o1's value is null, o2's value decides the type. When both are null the order is
          // skipped.
          if(theProperty==null){
              theProperty=field.get(o2);
              if(theProperty == null){continue;}
          }
          /**
           * 不要用.getClass(),这样只能精确获得类的类型,如果是继承的子类对象的话,精确的类型可能
           * 是子类的而不是父类的了.
           * 注意点:
           *   如果某个属性发现为空则直接跳过,接下位比较,且此属性顺序也可以是任意的,不一定是
           *   第一个属性.
           */
          if (theProperty instanceof Integer) {
            result = intCompare( (Integer)field.get(o1), (Integer)field.get(o2),order.isIsDesc());
          }
          if (theProperty instanceof Long) {
            result = longCompare( (Long)field.get(o1), (Long)field.get(o2),order.isIsDesc());
          }
          if (theProperty instanceof Double) {
            result = doubleCompare( (Double)field.get(o1), (Double)field.get(o2),order.isIsDesc());
          }
          if (theProperty instanceof Date) {
            result = dateCompare( (Date)field.get(o1), (Date)field.get(o2),order.isIsDesc());
          }

          // The first non-zero result decides. Zero moves on to the next order.
          switch(result){
          case 0: continue;
          default: return result;
          }
        } catch (java.lang.SecurityException ex) {
          result=0;
        } catch (java.lang.NoSuchFieldException ex) {
          System.out.println("OrderComparator: no field " + propertyName + " in " + o1.getClass().getName());
          result=0;
        } catch (IllegalAccessException ex) {
          result=0;
        } catch (java.lang.IllegalArgumentException e) {
          result=0;
        }
        }
        // Reached when every order is equal, skipped or failed.
        return 0;
    }

    private Field findField(Class type, String name) throws NoSuchFieldException {
        try {
            return type.getDeclaredField(name);
        } catch (NoSuchFieldException ex) {
            if (type.getSuperclass() == null) throw ex;
            return findField(type.getSuperclass(), name);
        }
    }

    /**
     * Nulls come first in ascending order and last in descending order. The same rule applies to
     * the other three helpers.
     */
    private int intCompare(Integer int1, Integer int2, boolean isDesc) {
      if (int1 == null && int2 == null) {return 0;}
      if (int1 == null) {return isDesc ? 1 : -1;}
      if (int2 == null) {return isDesc ? -1 : 1;}
      return isDesc?int2.compareTo(int1):int1.compareTo(int2);
    }

    private int longCompare(Long long1, Long long2, boolean isDesc) {
      if (long1 == null && long2 == null) {return 0;}
      if (long1 == null) {return isDesc ? 1 : -1;}
      if (long2 == null) {return isDesc ? -1 : 1;}
      return isDesc?long2.compareTo(long1):long1.compareTo(long2);
    }

    private int doubleCompare(Double dou1, Double dou2, boolean isDesc) {
      if (dou1 == null && dou2 == null) {return 0;}
      if (dou1 == null) {return isDesc ? 1 : -1;}
      if (dou2 == null) {return isDesc ? -1 : 1;}
      return isDesc?dou2.compareTo(dou1):dou1.compareTo(dou2);
    }

    private int dateCompare(Date date1, Date date2, boolean isDesc) {
      if (date1 == null && date2 == null) {return 0;}
      if (date1 == null) {return isDesc ? 1 : -1;}
      if (date2 == null) {return isDesc ? -1 : 1;}
      return isDesc?date2.compareTo(date1):date1.compareTo(date2);
    }

  /**
   * Only demonstrates Integer.compareTo. Despite the label, it compares with 45, not with null.
   */
  public static void main(String[] args) {
    Integer int1 = new Integer(55);
    System.out.println("int1.compareTo(null) = "+int1.compareTo(45));
  }

}
