package tools;

/**
 * 
 * 文件、文件夹、路径相关
 *
 */
public class file { 
	
}
