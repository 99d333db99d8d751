package com.solririx.utils.sorter;

public class Sorter {
    /**
     * Returns at once on null and does nothing for other input.
     */
    public static void sort(Object source,String sortProperty, boolean isDesc) {
        if (source==null) return;
    }

public static void main(String[] args) {}

}
