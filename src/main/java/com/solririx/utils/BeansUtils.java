/*
 * Reflection helpers for JavaBeans and maps. They call a property descriptor's accessor methods,
 * read and write declared fields directly, look up map keys without regard to case, and pick a
 * method by name and argument types. Failures are mostly printed or ignored and turned into null
 * or a silent return, so callers cannot tell a failure from a null value. getMethod first builds a
 * map from method names to their overloads through getInstanceMethodsMap, then narrows it by
 * argument count and by isTypeOf.
 */
package com.solririx.utils;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

public class BeansUtils {

	public static Object readProperty(Object sourceObject, PropertyDescriptor sourceDescriptor, Object[] parameters) {

		Method method = sourceDescriptor.getReadMethod();

		return invoke(sourceObject, method, parameters);
	}

	public static Object writeProperty(Object targetObject, PropertyDescriptor targetDescriptor, Object[] parameters) {

		Method method = targetDescriptor.getWriteMethod();
		return invoke(targetObject, method, parameters);
	}

	/**
	 * Any exception from reflection or from the invoked method is printed and turned into null, so
	 * a failed call looks the same as a method that returned null.
	 */
	public static Object invoke(Object instance, Method method, Object[] parameters) {
		try {
			return method.invoke(instance, parameters);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static MethodDescriptor[] getMethodDescriptor(Object obj) {

		BeanInfo info = null;
		try {
			info = Introspector.getBeanInfo(obj.getClass());
		} catch (IntrospectionException e) {

			e.printStackTrace();
			return null;
		}
		return info.getMethodDescriptors();
	}

	public static PropertyDescriptor[] getPropertyDescriptor(Object obj) {

		return getPropertyDescriptor(obj.getClass());
	}

	public static PropertyDescriptor[] getPropertyDescriptor(Class clazz) {
		BeanInfo info = null;
		try {
			info = Introspector.getBeanInfo(clazz);
		} catch (IntrospectionException e) {

			e.printStackTrace();
			return null;
		}
		return info.getPropertyDescriptors();
	}

	public static Class[] getMethodParameterTypes(PropertyDescriptor descriptor, boolean isWriteMethod) {
		Method method;
		if (isWriteMethod) {
			method = descriptor.getWriteMethod();
		} else {
			method = descriptor.getReadMethod();
		}
		try {
			return method.getParameterTypes();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Class getMethodReturnTypes(PropertyDescriptor descriptor, boolean isWriteMethod) {
		Method method;
		if (isWriteMethod) {
			method = descriptor.getWriteMethod();
		} else {
			method = descriptor.getReadMethod();
		}
		try {
			return method.getReturnType();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Commons BeanUtils takes the destination first, so the arguments are swapped here and values
	 * flow from orig into dest.
	 */
	public static void copyProperties(Object orig, Object dest) {
		if (orig == null || dest == null) {
			return;
		}
		try {
			BeanUtils.copyProperties(dest, orig);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * For a Map, readable means only that the key is present. For other beans PropertyUtils
	 * decides, and an IllegalArgumentException it throws counts as not readable.
	 */
	public static boolean isBeanPropertyReadable(Object bean, String property) {
		if (bean instanceof Map) {
			return ((Map) bean).containsKey(property);
		}
		try {
			return PropertyUtils.isReadable(bean, property);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * getDeclaredField sees only fields declared by the bean's own class, not inherited ones. A
	 * missing field raises an exception that is caught and yields null.
	 */
	public static Class getBeanPropertyType(Object bean, String property) {
		Field field;
		try {
			field = bean.getClass().getDeclaredField(property);
			if (field == null) {
				return null;
			}
			return field.getType();
		} catch (Exception e) {

			return null;
		}
	}

	/**
	 * Tries the exact key, then its upper-case and lower-case forms, then any String key equal
	 * ignoring case. Example from main: "KEYNAME" misses the first three lookups, and the scan
	 * matches "keyName", returning "key1". A key mapped to null counts as a miss, so the search
	 * goes on.
	 */
	public static Object getMapBeanPropertyValue(Map bean, String property) {
		if(bean.isEmpty()){
			return null;
		}
		Object value=bean.get(property);
		if(value!=null){
			return value;
		}
		value=bean.get(property.toUpperCase());
		if(value!=null){
			return value;
		}
		value=bean.get(property.toLowerCase());
		if(value!=null){
			return value;
		}
		
		
		Set set=bean.keySet();
		Iterator it=set.iterator();
		Object key=null;
		while(it.hasNext()){
		  key=it.next();
		  if(key==null||!(key instanceof String)){
			  continue;
		  }
		  if(property.equalsIgnoreCase(key.toString())){
			  return bean.get(key);
		  }
		}
		return value;
	}
	
	/**
	 * Maps use the case-tolerant lookup; other objects are read straight from a declared field,
	 * bypassing any getter.
	 */
	public static Object getBeanPropertyValue(Object bean, String property) {
		if (bean == null) {
			return null;
		}
		if (bean instanceof Map) {
			return getMapBeanPropertyValue((Map)bean,property);
		}
		Field field;
		try {
			field = bean.getClass().getDeclaredField(property);
			if (field == null) {
				return null;
			}
			boolean accessibleFlag = false;
			if (!field.isAccessible()) {
				accessibleFlag = field.isAccessible();
				field.setAccessible(true);
			}
			Object result = field.get(bean);
			// accessibleFlag is false on both paths, so the field is left with accessibility
			// switched off.
			field.setAccessible(accessibleFlag);
			return result;
		} catch (Exception e) {

			return null;
		}

	}
	
	/**
	 * The raw value is converted by JTypeUtils.parserValue, using the field's type name, before it
	 * is stored. Any exception, including a missing field, ends the call silently.
	 */
	public static void setBeanPropertyValue(Object bean, String property,Object value) {
		Field field;
		try {
			field = bean.getClass().getDeclaredField(property);
			if (field == null) {
				return ;
			}
			boolean accessibleFlag = false;
			if (!field.isAccessible()) {
				accessibleFlag = field.isAccessible();
				field.setAccessible(true);
			}
			field.set(bean, JTypeUtils.parserValue(field.getType().getName(), value));
			field.setAccessible(accessibleFlag);
		} catch (Exception e) {

			return ;
		}

	}

	/**
	 * A String argument is handed to InstanceCreator.createInstance and the result is
	 * introspected; a null result gives an empty map. Overloads share one entry: each method name
	 * maps to a list of its Method objects.
	 */
	public static Map getInstanceMethodsMap(Object classNameOrInstance) {
		Object instance = classNameOrInstance;
		if (instance instanceof String) {
			instance = InstanceCreator.createInstance(instance + "");
		}
		if (instance == null) {
			return new HashMap();
		}
		
		MethodDescriptor[] methods = BeansUtils.getMethodDescriptor(instance);
		Map methodMap = new HashMap();
		for (int i = 0; i < methods.length; i++) {
			Object obj = methodMap.get(methods[i].getName());
			List list;
			if (obj == null) {
				list = new ArrayList();
				methodMap.put(methods[i].getName(), list);
			} else {
				list = (List) obj;
			}
			list.add(methods[i].getMethod());
		}
		return methodMap;
	}

	/**
	 * Builds a fresh method map on every call, so repeated lookups repeat the introspection.
	 */
	public static Method getMethod(Object instance, String methodName, Object[] parameters) {

		Map methodMap = getInstanceMethodsMap(instance);
		Object obj = methodMap.get(methodName);
		if (obj == null) {

			return null;
		}
		return getMethod((List) obj, parameters);
	}

	public static Method getMethod(Map methodMap, String methodName, Object[] parameters) {
		Object obj = methodMap.get(methodName);
		if (obj == null) {
			System.out.println("methodMap.get(methodName)==null   --------------->" + "obj == null" + "----------->methodName=" + methodName);
			return null;
		}
		return getMethod((List) obj, parameters);
	}

	public static Method getMethod(List methods, Object[] parameters) {
		int size = methods.size();
		// A single candidate is returned without checking the arguments against it.
		if (size == 1) {
			return (Method) methods.get(0);
		}
		// With no arguments, the first overload that takes zero or one parameter wins, in the
		// order the Introspector listed them.
		if (parameters == null || parameters.length == 0) {
			for (int i = 0; i < size; i++) {
				Method method = (Method) methods.get(i);

				Class[] clazzs = method.getParameterTypes();
				if (clazzs == null || clazzs.length == 0 || clazzs.length == 1) {

					return method;
				}
			}
			return null;
		}
		boolean checked = true;

		for (int i = 0; i < size; i++) {
			Method method = (Method) methods.get(i);
			Class[] clazzs = method.getParameterTypes();

			if (clazzs.length == parameters.length) {
				checked = true;
				for (int j = 0; j < clazzs.length; j++) {
					// A null argument matches any parameter type; every other argument must pass
					// isTypeOf.
					if (parameters[j] != null && !isTypeOf(parameters[j].getClass(), clazzs[j])) {
						checked = false;
						break;
					}
				}
				if (checked) {
					return method;
				}
			}

		}
		return null;
	}

	/**
	 * Matches only the exact class name or an interface the class declares itself, so
	 * superclasses, inherited interfaces and primitives do not match. Example: an ArrayList
	 * argument matches a List parameter but not a Collection parameter, and an Integer does not
	 * match int.
	 */
	private static boolean isTypeOf(Class instanceClass, Class typeClass) {
		String instanceClassName = instanceClass.getName();
		String typeClassName = typeClass.getName();
		if (instanceClassName.equals(typeClassName)) {
			return true;
		}
		Class[] instanceInf = instanceClass.getInterfaces();
		Map instanceInfMap = new HashMap();
		for (int i = 0; i < instanceInf.length; i++) {
			instanceInfMap.put(instanceInf[i].getName(), instanceInf[i].getName());
		}
		if (instanceInfMap.get(typeClassName) != null) {
			instanceInfMap.clear();
			instanceInfMap = null;
			return true;
		}

		return false;
	}

	public static void main(String args[]) {
		Map map=new HashMap();
		map.put("keyName", "key1");
		map.put("keyValue", 1d);
		map.put("keyLabel", "label1");
		
		System.out.println( BeansUtils.getMapBeanPropertyValue(map,"KEYNAME"));
	}
}
