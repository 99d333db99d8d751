package tools;

/**
 * 
 * 时间日期相关
 *
 */
public class date {

}
