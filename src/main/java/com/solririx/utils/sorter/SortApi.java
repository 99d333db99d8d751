/*
 * Declares one sort operation taking a source, property name and direction.
 */
package com.solririx.utils.sorter;

public interface SortApi {
    public void sort(Object source,String sortProperty, boolean isDesc);
}
