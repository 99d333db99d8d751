/*
 * Reads and writes a class's properties by name through their getters and setters. The
 * PropertyDescriptors are kept in a map that is built on the first getValue or setValue call.
 * Reads and writes both go through BeansUtils.readProperty and BeansUtils.writeProperty.
 */
package com.solririx.utils;

import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import tools.tool;

public class BeanOperator {
	private Class clazz;
	private Map beanDescriptorsMap;
	private Map methodsMap;
	private boolean changeWriting = false;
	

	public boolean isChangeWriting() {
		return changeWriting;
	}

	public void setChangeWriting(boolean changeWriting) {
		this.changeWriting = changeWriting;
	}

	public BeanOperator(Class clazz) {
		this.clazz = clazz;
	}

	/**
	 * When changeWriting is true, each descriptor is also stored under the names returned by
	 * tool.toCamelCase and tool.toUnderlineName. The flag must be set before the first lookup,
	 * because the map is built only once.
	 */
	private void init() {

		PropertyDescriptor[] beanDescriptors = BeansUtils
				.getPropertyDescriptor(clazz);
		int len = beanDescriptors.length;
		beanDescriptorsMap = new HashMap();
		for (int i = 0; i < len; i++) {
			String beanPropName = beanDescriptors[i].getName();
			beanDescriptorsMap.put(beanPropName, beanDescriptors[i]);

			if(isChangeWriting()){
				beanDescriptorsMap.put(tool.toCamelCase(beanPropName), beanDescriptors[i]);
				beanDescriptorsMap.put(tool.toUnderlineName(beanPropName), beanDescriptors[i]);
				
			}
		}
	}

	/**
	 * An unknown property and a getter that returns null both give null. prameters are passed
	 * straight to the read method, so null fits a plain getter.
	 */
	public Object getValue(Object bean, String property, Object[] prameters) {
		
		if(bean==null||property==null){
			return null;
		}
			Object obj = null;

		if (beanDescriptorsMap == null) {
			init();
		}
		obj = beanDescriptorsMap.get(property);
		if (obj == null) {
			return null;
		}
		PropertyDescriptor descriptor = (PropertyDescriptor) obj;
		return BeansUtils.readProperty(bean, descriptor, prameters);
	}

	/**
	 * As with getValue, an unknown property or a null bean or property does nothing, and any
	 * failure in the setter is swallowed by BeansUtils.invoke.
	 */
	public void setValue(Object bean, String property, Object[] prameters) {
		
		if(bean==null||property==null){
			return;
		}
		
		Object obj = null;
		if (beanDescriptorsMap == null) {
			init();
		}
		obj = beanDescriptorsMap.get(property);
		if (obj == null) {
			return;
		}
		PropertyDescriptor descriptor=(PropertyDescriptor) obj;
		BeansUtils.writeProperty(bean, descriptor, prameters);
	}

	public void release() {
		this.clazz = null;
		if (this.beanDescriptorsMap != null) {
			this.beanDescriptorsMap.clear();
		}
		this.beanDescriptorsMap = null;
	}

}
