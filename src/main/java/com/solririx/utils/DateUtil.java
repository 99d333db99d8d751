/*
 * Static helpers that parse, format and compare dates passed as strings, with each call building
 * its own SimpleDateFormat. Most methods catch parse failures and return a fallback instead of
 * throwing; depending on the method this is an empty string, -1, false, the current time or the
 * input itself. When the caller passes null or a blank pattern, the default pattern is mostly
 * "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss". getTimeSpan measures types 1 to 3 from elapsed
 * milliseconds and types 4 to 8 from calendar fields, so the two groups can disagree for the same
 * pair.
 */
package com.solririx.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtil {

    /**
     * 获取失效期剩余天数
     *
     * @param beginDateStr 开始日期，格式”yyyy-MM-dd HH:mm”， “2016-10-20 08:34”
     * @param endDateStr   结束日期，格式同上
     */
    public static String getExpireDays(String beginDateStr, String endDateStr) {
        // parse with a ParsePosition returns null instead of throwing when the text doesn't fit.
        // The following getTime then throws NullPointerException, which the catch turns into "".
        // Text after the minutes is ignored.
        long days;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ParsePosition pos = new ParsePosition(0);
            ParsePosition pos2 = new ParsePosition(0);
            Date beginDate = simpleDateFormat.parse(beginDateStr, pos);
            Date endDate = simpleDateFormat.parse(endDateStr, pos2);
            // 24*60*60*1000 = 86,400,000 ms per day, and the division truncates. For example, two
            // times 47 hours 59 minutes apart give 1, and an end before the begin gives a negative
            // count.
            days = (endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return String.valueOf(days);
    }

    /**
     * 从日期字符中提起日期
     *
     * @return Date
     */
    public static Date toDate(String dateTime, String format) {
        try {

            // If parsing fails, the current date is returned, so a caller can't tell bad input
            // from "now".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format == null ? "yyyy-MM-dd HH:mm:ss" : format);
            return simpleDateFormat.parse(dateTime);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return new Date();
    }

    /**
     * 将日期转成一个整型数
     *
     * @return long
     */
    public static long toTime(String dateTime, String format) {
        try {

            // A failed parse is swallowed without output, and the current time in milliseconds is
            // returned.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format == null ? "yyyy-MM-dd HH:mm:ss" : format);
            Date date = simpleDateFormat.parse(dateTime);
            return date.getTime();
        } catch (Exception e) {
        }
        return new Date().getTime();
    }

    /**
     * 从指定的格式取得日期或时间
     *
     * @return String
     */
    public static String getFormatDate(String format) {
        // Formats the current time with the given pattern, "yyyy-MM-dd" when null.
        format = format == null ? "yyyy-MM-dd" : format;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            return simpleDateFormat.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return simpleDateFormat.format(new Date(System.currentTimeMillis()));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化String Date
     *
     * @return String
     */

    public static String getDate(String dateStr) {
        // Passing null selects the "yyyy-MM-dd" output pattern.
        return getDate(dateStr, null);
    }

    /**
     * 格式化String Date
     *
     * @return String
     */

    public static String getDate(String dateStr, String fotmat) {
        fotmat = fotmat == null || "".equals(fotmat.trim()) ? "yyyy-MM-dd" : fotmat;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fotmat);
        try {
            // A null dateStr is replaced by the current Date's toString text before parsing.
            dateStr = dateStr == null ? (new Date()).toString() : dateStr;
            // The input is parsed with the default locale's date style, then as "yyyy-MM-dd", not
            // with fotmat. fotmat only shapes the output.
            return simpleDateFormat.format(DateFormat.getDateInstance().parse(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return simpleDateFormat.format(new SimpleDateFormat("yyyy-MM-dd").parse(dateStr));
        } catch (java.text.ParseException e1) {
            e1.printStackTrace();
        }
        // Reached only when both parses fail, and the input string comes back unchanged. The
        // second attempt catches only ParseException, so any other exception there propagates.
        return dateStr;
    }

    public static String fotmatDate(java.util.Date date, String fotmat) {
        if (date == null) return "";
        // A null date gives "" and a blank pattern gives Date.toString(). An invalid pattern makes
        // the SimpleDateFormat constructor throw, and the catch then falls back to toString().
        if (fotmat == null || "".equals(fotmat.trim())) return date.toString();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(fotmat);
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return date.toString();
    }

    /**
     * 输入一个日期，返回对应月份
     */
    public static int monthOfYear(String strDate) {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
                "yyyy-MM-dd");
        int month = -1;
        try {
            java.util.Date date = sdf.parse(strDate);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH counts from 0, so a September date gives 8 + 1 = 9. When parsing
            // fails, month stays -1.
            month = calendar.get(java.util.Calendar.MONTH) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return month;
    }

    /**
     * 输入一个日期，返回对应周
     */
    public static int weekOfYear(String strDate) {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
                "yyyy-MM-dd");
        int week = -1;
        try {
            java.util.Date date = sdf.parse(strDate);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            // The first day of the week is set before setTime so that it counts when WEEK_OF_YEAR
            // is computed. The minimum days in the first week still come from the default locale,
            // and -1 is returned on a parse failure.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setTime(date);
            week = calendar.get(java.util.Calendar.WEEK_OF_YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return week;
    }

    /**
     * 判断一个日期是否在开始日期于结束日期之间
     * specifyDate 指定日期，默认当前日期，格式为：yyyy-MM-dd
     * startDate 开始日期，格式为：yyyy-MM-dd
     * endDate 结束日期，格式为：yyyy-MM-dd
     */

    public static boolean isBetween(String specifyDate, String startDate, String endDate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date beginTime;
        Date endTime;
        Date nowTime;
        try {
            beginTime = df.parse(startDate);
            endTime = df.parse(endDate);
            // A null specifyDate uses the current instant, time of day included, not today at
            // midnight.
            nowTime = specifyDate != null ? df.parse(specifyDate) : new Date();
        } catch (ParseException e) {
            return false;
        }

        nowTime = nowTime != null ? nowTime : new Date();

        // Both comparisons are strict. A specifyDate equal to startDate or endDate parses to the
        // same midnight and returns false. A null specifyDate on the start day returns true,
        // because the current time is later than that midnight.
        if (nowTime.after(beginTime) && nowTime.before(endTime)) {
            return true;
        } else
            return false;
    }

    /**
     * 计算两个日期相距秒数或天数
     * type=1	返回秒Seconds
     * type=2	返回分钟Minutes
     * type=3	返回小时Hours
     * type=4	返回天DAYS
     * type=5	返回周WEEKS
     * type=6	返回月MONTHS
     * type=7	返回季度QUARTERS
     * type=8	返回年YEARS
     */
    public static int getTimeSpan(String startTime, String endTime, int type) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = simpleDateFormat.parse(startTime);
            endDate = simpleDateFormat.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        if (startDate == null || endDate == null) {
            System.out.print("startDate==null||endDate==null");
            return -1;
        } else {
            // Types 1 to 3 divide the raw millisecond difference and truncate. For example, 90
            // seconds apart gives 1 for type 2, and a reversed pair gives a negative result.
            Long timeLong = (endDate.getTime() - startDate.getTime());
            if (type == 1) {
                timeLong = timeLong / 1000;//Seconds
                return timeLong.intValue();
            }
            if (type == 2) {
                timeLong = timeLong / 60000;//Minutes
                return timeLong.intValue();
            }
            if (type == 3) {
                timeLong = timeLong / 3600000;//Hours
                return timeLong.intValue();
            }
            // From here on, only calendar fields are compared. Two times two minutes apart on
            // either side of midnight count as 1 day for type 4, and two times in one month count
            // as 0 months even if they are weeks apart.
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            int startYear = startCalendar.get(Calendar.YEAR);
            int startMonth = startCalendar.get(Calendar.MONTH);
            int startWeek = startCalendar.get(Calendar.WEEK_OF_YEAR);
            int startDay = startCalendar.get(Calendar.DAY_OF_YEAR);

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);
            int endYear = endCalendar.get(Calendar.YEAR);
            int endMonth = endCalendar.get(Calendar.MONTH);
            int endWeek = endCalendar.get(Calendar.WEEK_OF_YEAR);
            int endDay = endCalendar.get(Calendar.DAY_OF_YEAR);

            int calendarYear = endYear - startYear;
            // A reversed pair is rejected only when the end year is earlier. A reversed pair
            // inside one year reaches the type cases and yields a negative span.
            if (calendarYear < 0)
                return -1;
            if (type == 4) {
                // Each year counts its real number of days. For example, 2016-12-31 to 2017-01-01
                // gives 366 + (1 - 366) = 1, because 2016 has 366 days.
                int days = endDay - startDay;
                for (int year = startYear; year < endYear; year++) {
                    days += new GregorianCalendar().isLeapYear(year) ? 366 : 365;
                }
                return days;
            }
            if (type == 5) {

                // With the default calendar, the last days of December can report WEEK_OF_YEAR 1.
                // Adding 52 keeps them after the other weeks of their own year, and each year is
                // counted as 52 weeks.
                if (startMonth == Calendar.DECEMBER && startWeek == 1)
                    startWeek = startWeek + 52;
                if (endMonth == Calendar.DECEMBER && endWeek == 1)
                    endWeek = endWeek + 52;
                return (calendarYear * 52 + (endWeek - startWeek));
            }
            if (type == 6) {
                // Day-of-month is ignored. For example, a November start and a February end one
                // year later give 1*12 + (1 - 10) = 3.
                return (calendarYear * 12 + (endMonth - startMonth));
            }
            if (type == 7) {
                int startSeason = 0;
                int endSeason = 0;
                // Months are 0 to 11, so months 0, 1 and 2 are quarter 0 and 3, 4 and 5 quarter 1.
                startSeason = startMonth / 3;
                endSeason = endMonth / 3;
                // For example, November (month 10, quarter 3) to February of the next year (month
                // 1, quarter 0) gives 1*4 + (0 - 3) = 1.
                return (calendarYear * 4 + (endSeason - startSeason));
            }
            if (type == 8) {
                // Only the year fields are compared, so two dates a day apart across a new year
                // give 1.
                return calendarYear;
            }
        }

        // Reached only for a type outside 1 to 8. A real span of -1 from types 1 to 7 returns the
        // same value.
        return -1;
    }

    public static String getEnglishDate(String date, String fmt, boolean showWeek) {
        Date date_ = null;
        // A null or empty date formats the current time. Otherwise the input must match
        // "yyyy-MM-dd HH:mm:ss", or it is returned unchanged.
        if (date == null || "".equals(date))
            date_ = new Date();
        else {
            SimpleDateFormat sdf_ = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date_ = sdf_.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return date;
            }
        }
        fmt = fmt == null || "".equals(fmt.trim()) ? "dd-MMMM-yyyy HH:mm:ss" : fmt;
        // Locale.ENGLISH gives English month names. The default "MMMM" writes the full month name
        // between the day and the year, joined by dashes.
        DateFormat dateFormat_ = new SimpleDateFormat(fmt, Locale.ENGLISH);
        date = dateFormat_.format(date_);
        // Prefixes the full English weekday name and a space, taken from the same parsed instant.
        if (showWeek) {
            dateFormat_ = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            String week = dateFormat_.format(date_);
            date = week + " " + date;
        }

        return date;
    }

    /**
     * 将指定日期时间转成时间戳
     * dattime=指定时间，format=指定格式
     */

    public static long pasreDateTimeToLong(String dattime, String format) {
        // A null string or one under 8 characters returns -1 before any parsing.
        if (dattime == null || dattime.length() < 8)
            return -1;
        format = format == null || "".equals(format.trim()) ? "yyyyMMdd HH:mm:ss" : format;
        // All non-digits are removed, and the digits are regrouped by count: 8 gives midnight, 10
        // adds the hour, 12 adds hour and minute, 14 adds seconds. For example, a 19-character
        // "yyyy-MM-dd HH:mm:ss" value yields 14 digits rebuilt as "yyyyMMdd HH:mm:ss", which is
        // the default pattern. Any other digit count leaves the string as given. A format passed
        // by the caller has to match this rebuilt layout.
        String temTime = dattime.replaceAll("\\D", "");
        if (temTime.length() == 8) {
            dattime = temTime + " 00:00:00";
        }
        if (temTime.length() == 10)
            dattime = temTime.substring(0, 8) + " " + temTime.substring(8, 10) + ":00:00";
        if (temTime.length() == 12) {
            dattime = temTime.substring(0, 8) + " " + temTime.substring(8, 10) + "00:00";
        }
        if (temTime.length() == 12)
            dattime = temTime.substring(0, 8) + " " + temTime.substring(8, 10) + ":" + temTime.substring(10, 12) + ":00";
        if (temTime.length() == 14) {
            dattime = temTime.substring(0, 8) + " " + temTime.substring(8, 10) + ":" + temTime.substring(10, 12) + ":" + temTime.substring(12, 14);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            return simpleDateFormat.parse(dattime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Prints the millisecond timestamps for one full date-time string and several date-only
     * strings, all using the default pattern.
     */
    public static void main(String[] args) {
        System.out.println("2017-09-16 08:42:41 =====" + DateUtil.pasreDateTimeToLong("2017-09-16 08:42:41", null));
        System.out.println("2017-09-08 =====" + DateUtil.pasreDateTimeToLong("2017-09-08", null));
        System.out.println("2017-09-10 =====" + DateUtil.pasreDateTimeToLong("2017-09-10", null));
        System.out.println("2017-09-15 =====" + DateUtil.pasreDateTimeToLong("2017-09-15", null));
        System.out.println("2017-09-20 =====" + DateUtil.pasreDateTimeToLong("2017-09-20", null));
    }

}
