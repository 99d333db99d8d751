/*
 * Declares a class whose only member is an empty main method.
 */
package tools;

public class log {  
	
	public static void main(String args[]) {
		
	}

}
