/*
 * Recursively empties nested lists and maps. Each element or value is cleared first, map entries
 * are then set to null, and finally the container itself is cleared. Objects that are neither List
 * nor Map are left as they are.
 */
package com.solririx.utils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Clearor {
	
	public static void clear(Object instance){
		if(instance==null){
			return;
		}
		if(instance instanceof List){
			List list= (List)instance;
			int size=list.size();
			for(int i=0;i<size;i++){
				clear(list.get(i));
			}
			list.clear();
			return ;
		} 
		
		if(instance instanceof Map){
			Map map= (Map)instance;
			Set set=map.keySet();
			Iterator it=set.iterator();
			Object key=null;
			Object value=null;
			while(it.hasNext()){
				key=it.next();
				value=map.get(key);
				clear(value);
				map.put(key, null);
			}
			map.clear();
			return ;
		}
		instance=null;
		
	}
	
	public static void main(String[] args) {
		
		
	}
}
