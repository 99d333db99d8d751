package tools;

/**
 * 
 * xml操作相关
 *
 */
public class xml {
	
}
