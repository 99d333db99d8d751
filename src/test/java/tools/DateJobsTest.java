/*
 * Checks the date helpers on tool, DateUtil and CalendarUtil. Each test parses fixed strings and
 * compares the result with values built through SimpleDateFormat or with spans counted by hand.
 * One test calls getDayOfWeek from two threads at once, so that a result from one call showing up
 * in another would fail.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solririx.utils.CalendarUtil;
import com.solririx.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateJobsTest {

	/**
	 * SimpleDateFormat parses in the JVM's default time zone, so the expected millisecond values
	 * are local wall-clock times.
	 */
	private static long millis(String text) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
	}

	@Test
	public void currentDateAndTimeFormats() {
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), tool.getDate());
		assertTrue(tool.getDateTime(), tool.getDateTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
		assertTrue(tool.getDateTime().startsWith(tool.getDate()));
	}

	@Test
	public void dateTimeToLongFromDigits() throws Exception {
		// A date alone means midnight, "2017-09-16 08" takes zero minutes and seconds, and twelve
		// bare digits read as yyyyMMddHHmm. Too few fields or null give -1.
		assertEquals(millis("2017-09-08 00:00:00"), tool.pasreDateTimeToLong("2017-09-08", null));
		assertEquals(millis("2017-09-16 08:00:00"), tool.pasreDateTimeToLong("2017-09-16 08", null));
		assertEquals(millis("2017-09-16 08:42:00"), tool.pasreDateTimeToLong("201709160842", null));
		assertEquals(millis("2017-09-16 08:42:41"), tool.pasreDateTimeToLong("2017-09-16 08:42:41", ""));
		assertEquals(-1, tool.pasreDateTimeToLong("2017-09", null));
		assertEquals(-1, tool.pasreDateTimeToLong(null, null));
	}

	@Test
	public void isBetweenExcludesBothEnds() {
		// Both bounds are exclusive, so the start and end dates themselves give false.
		assertTrue(tool.isBetween("2017-05-05", "2017-05-01", "2017-05-10"));
		assertFalse(tool.isBetween("2017-05-01", "2017-05-01", "2017-05-10"));
		assertFalse(tool.isBetween("2017-05-10", "2017-05-01", "2017-05-10"));
		assertFalse(tool.isBetween("2017-06-01", "2017-05-01", "2017-05-10"));
		assertTrue(tool.isBetween(null, "2000-01-01", "2999-01-01"));
		assertFalse(tool.isBetween("not a date", "2017-05-01", "2017-05-10"));
	}

	@Test
	public void timeSpanOfEveryType() {
		String start = "2016-12-31 10:00:00";
		// The third argument picks the unit. Type 1 counts seconds: one day, one hour, one minute
		// and one second is 86400 + 3600 + 60 + 1 = 90061. Type 2 counts minutes, 1500 + 1 = 1501,
		// and type 3 counts hours, 25.
		assertEquals(90061, tool.getTimeSpan(start, "2017-01-01 11:01:01", 1));
		assertEquals(1501, tool.getTimeSpan(start, "2017-01-01 11:01:01", 2));
		assertEquals(25, tool.getTimeSpan(start, "2017-01-01 11:01:01", 3));
		// Type 4 counts calendar days, not elapsed 24-hour blocks, so 09:00 on the next day still
		// gives 1. From 2015-01-01 to 2017-01-03 is 365 + 366 + 2 = 733.
		assertEquals(1, tool.getTimeSpan(start, "2017-01-01 10:00:00", 4));
		assertEquals(1, tool.getTimeSpan(start, "2017-01-01 09:00:00", 4));
		assertEquals(733, tool.getTimeSpan("2015-01-01 00:00:00", "2017-01-03 00:00:00", 4));
		// Type 5 counts weeks, so 14 days gives 2. Type 6 counts months, so November 2016 to
		// January 2018 gives 14.
		assertEquals(2, tool.getTimeSpan("2017-03-01 00:00:00", "2017-03-15 00:00:00", 5));
		assertEquals(14, tool.getTimeSpan("2016-11-15 00:00:00", "2018-01-15 00:00:00", 6));
		// Type 7 counts the quarter boundaries crossed: January to February stays in one quarter,
		// March to April crosses one, and Q4 2016 to Q1 2018 gives 5. Type 8 counts calendar
		// years, so 2016-12-31 to 2018-01-01 gives 2.
		assertEquals(0, tool.getTimeSpan("2017-01-15 00:00:00", "2017-02-15 00:00:00", 7));
		assertEquals(1, tool.getTimeSpan("2017-03-15 00:00:00", "2017-04-15 00:00:00", 7));
		assertEquals(5, tool.getTimeSpan("2016-12-15 00:00:00", "2018-01-15 00:00:00", 7));
		assertEquals(2, tool.getTimeSpan("2016-12-31 00:00:00", "2018-01-01 00:00:00", 8));
		// An unknown type, an end before the start, or a start without a time each give -1.
		assertEquals(-1, tool.getTimeSpan(start, "2017-01-01 10:00:00", 9));
		assertEquals(-1, tool.getTimeSpan("2018-01-01 00:00:00", start, 4));
		assertEquals(-1, tool.getTimeSpan("2018-01-01", start, 1));
	}

	@Test
	public void expireDaysMonthAndWeek() {
		// Only whole days count, so one minute short of two days gives "1". A start without a time
		// gives an empty string.
		assertEquals("1", DateUtil.getExpireDays("2016-10-20 08:34", "2016-10-22 08:33"));
		assertEquals("", DateUtil.getExpireDays("2016-10-20", "2016-10-22 08:33"));
		assertEquals(9, DateUtil.monthOfYear("2017-09-16"));
		assertEquals(-1, DateUtil.monthOfYear("Sept"));
		assertEquals(11, DateUtil.weekOfYear("2018-03-15"));
		assertEquals("2017/09/16", DateUtil.getDate("2017-09-16", "yyyy/MM/dd"));
	}

	@Test
	public void calendarWeeks() throws Exception {
		Date wednesday = new SimpleDateFormat("yyyy-MM-dd").parse("2015-01-07");
		// 2015-01-07 is a Wednesday, so the Monday and Friday of its week are the 5th and the 9th.
		// An offset of -1 moves to the Monday of the week before.
		assertEquals("2015-01-05", CalendarUtil.getDayOfWeek(wednesday, Calendar.MONDAY));
		assertEquals("2015-01-09", CalendarUtil.getDayOfWeek(wednesday, Calendar.FRIDAY));
		assertEquals("2014-12-29", CalendarUtil.getDayOfWeek(wednesday, -1, Calendar.MONDAY));
		assertEquals(11, CalendarUtil.week2Year("2018-03-15", "yyyy-MM-dd"));
		assertEquals(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR), tool.CalendarUtil.getWeek());
	}

	@Test
	public void calendarWeeksFromTwoThreadsAtOnce() throws Exception {
		Date wednesday = new SimpleDateFormat("yyyy-MM-dd").parse("2015-01-07");
		Date summer = new SimpleDateFormat("yyyy-MM-dd").parse("2016-06-15");
		String[] otherResult = new String[1];
		Thread other = new Thread(() -> {
			// The worker stops at the first wrong Monday and keeps it in otherResult. join() makes
			// that write visible to the main thread, so null afterwards means each of the worker's
			// answers was correct.
			for (int i = 0; i < 20000 && otherResult[0] == null; i++) {
				String monday = CalendarUtil.getDayOfWeek(summer, Calendar.MONDAY);
				otherResult[0] = "2016-06-13".equals(monday) ? null : monday;
			}
		});
		other.start();
		for (int i = 0; i < 20000; i++) {
			assertEquals("2015-01-05", CalendarUtil.getDayOfWeek(wednesday, Calendar.MONDAY));
		}
		other.join();
		assertEquals(null, otherResult[0]);
	}
}
