/*
 * Sorts a list in place by one named field, ascending or descending, using an OrderComparator that
 * holds a single Order.
 */
package com.solririx.utils.sorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListSort {

    /**
     * 根据指定排序属性和排序方式对list进行升序或降序的排序
     *
     * @param list List
     * @param sortCol String
     * @param isDesc boolean
     */
    public static void sortList(List list, String sortCol, boolean isDesc) {
        // A null list, or a null or empty column name, leaves the list untouched.
        if (list == null || sortCol == null || sortCol.equals("")) {
            return;
        }
        Order order = new Order(sortCol, isDesc);
        List<Order> orderList = new ArrayList<Order>();
        orderList.add(order);
        OrderComparator oc = new OrderComparator(orderList);
        Collections.sort(list, oc);
    }

    public static void main(String[] args) {
    }
}
