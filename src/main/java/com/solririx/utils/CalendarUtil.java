package com.solririx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Each static method works on a Calendar of its own, so calls from several threads do not mix.
 */
public class CalendarUtil {
	
	public static void main(String args[]){
		System.out.println( getDayOfWeek( new Date(),0));
		
	}

	/**
	 * calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
	 * 
	 * 
	 * 
	 * @param currentTime
	 *            传入的日期
	 * @param dayOfWeek
	 *            一周的第几天
	 * **/
	public static String getDayOfWeek(Date currentTime, int dayOfWeek) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentTime);
		// dayOfWeek uses the Calendar constants, 1 = SUNDAY to 7 = SATURDAY. The date moves within
		// its own week, whose first day follows the default locale.
		calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(calendar.getTime());
	}

	/**
	 * calendar.add(Calendar.WEEK_OF_YEAR, weekOffSet);
	 * calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
	 * 
	 * 
	 * 
	 * @param currentTime
	 *            传入的日期
	 * @param weekOffSet
	 *            周偏移量
	 * @param dayOfWeek
	 *            一周的第几天
	 * **/
	public static String getDayOfWeek(Date currentTime, int weekOffSet, int dayOfWeek) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentTime);
		// Moves by whole weeks before picking the weekday. For example, offset -1 with
		// Calendar.MONDAY gives Monday of the previous week.
		calendar.add(Calendar.WEEK_OF_YEAR, weekOffSet);
		calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(calendar.getTime());
	}
	
	/**
	 * 计算当前是 周几
	 * @param dateString 日期
	 * @return 周
	 */
	public static int date2Week(String dateString){
		 // Expects "yyyy-MM-dd HH:mm" and returns 1..7 with 1 = Sunday. Unparsable input yields a
		 // null date, and setTime then throws.
		 Calendar calendar = Calendar.getInstance();
		 calendar.setTime( parserString2Date(dateString));
		 return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 计算指定日期所在的年份中第几周
	 * 
	 * @param dateString
	 * @return
	 */
	public static int week2Year(String dateString,String format) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime( parserString2Date(dateString, format));
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * 字符类型时间转换为Date类型时间
	 * 
	 * @param dateString
	 * @return
	 */
	public static Date parserString2Date(String dateString) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			return simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 字符类型时间转换为Date类型时间
	 * 
	 * @param dateString 日期
	 * @param format 日期格式
	 * @return
	 */
	public static Date parserString2Date(String dateString,String format) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		try {
			return simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 获取当前是第几周
	 * @return
	 */
	public int getWeek(){
		return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
	}
	
	/**
	 * 获取当前周开始日期和结束日期
	 */
	public void getCurretnWeekSchedule(){
		
	}
}
