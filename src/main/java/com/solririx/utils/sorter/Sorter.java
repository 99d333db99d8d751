package com.solririx.utils.sorter;

import java.util.List;

public class Sorter {
    /**
     * Sorts a List source by the property, as ListSort.sortList does; other input is left as it is.
     */
    public static void sort(Object source,String sortProperty, boolean isDesc) {
        if (source==null) return;
        if (source instanceof List) ListSort.sortList((List) source, sortProperty, isDesc);
    }

public static void main(String[] args) {}

}
