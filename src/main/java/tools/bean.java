package tools;

/**
 * 
 * javabean相关
 *
 */
public class bean { 
	
}
