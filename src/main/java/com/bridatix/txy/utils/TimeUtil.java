/*
 * Converts between Date values, formatted strings and elapsed times, using Calendar and
 * SimpleDateFormat in the default time zone. The Calendar-based methods compare year, month and
 * day fields and ignore the time of day. getToNowString works on raw millisecond gaps and uses the
 * to* converters. getDetailOld calls differentDays for leftover days, and getMonth and getDay
 * parse through getStringTime2Date before formatting with getData2String. Each call builds its own
 * Calendar or formatter, so calls share no state.
 */
package com.bridatix.txy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";
    private static final String ONE_SECOND_AGO = "秒前";

    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final long ONE_DAY = 86400000L;
    private static final long ONE_WEEK = 604800000L;


    public static final String YY_MM = "yy-MM";

    public static final String YY_MM_DD = "yy-MM-dd";

    /**
     * Despite the YY prefix, these two patterns give a four-digit year, while YY_MM and YY_MM_DD
     * give two digits.
     */
    public static final String YY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String YY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS";

    public final static String MM_DD = "MM-dd";
    public final static String HH_MM = "HH:mm";
    public final static String MM_DD_HH_MM = "MM-dd HH:mm";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";

    public static String getTimeStamp() {
        SimpleDateFormat dfs = new SimpleDateFormat(YY_MM_DD_HH_MM_SS_SSS, Locale.getDefault());
        return dfs.format(new Date(System.currentTimeMillis()));
    }

    private TimeUtil() {
        /* cannot be instantiated */
    }

    /**
     * 获取两个日期相隔的月份数
     */
    public static long getDifferMonth(Date beginDate, Date endDate) {
        // Counts month boundaries from the YEAR and MONTH fields only, so days are ignored; within
        // one year it is the absolute month gap.
        Calendar beginCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        beginCalendar.setTime(beginDate);
        endCalendar.setTime(endDate);
        int beginYear = beginCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);
        int differCount;
        if (beginYear == endYear) {
            differCount = Math.abs(beginCalendar.get(Calendar.MONTH) - endCalendar.get(Calendar.MONTH));
        } else {
            // Months left after beginDate's month, plus endDate's month number, plus twelve per
            // whole year between: November 2020 to February 2022 gives 12 − 11 + 2 + 12 × 1 = 15.
            differCount = 12 - (beginCalendar.get(Calendar.MONTH) + 1) + (endCalendar.get(Calendar.MONTH) + 1) + 12 * Math.abs(endYear - beginYear - 1);
        }
        return differCount;
    }


    /**
     * 根据出生日期 算出年龄
     */
    public static int getAgeFromBirthTime(Date birthDate) {
        int ages;
        int year;
        int month;
        int day;
        if (birthDate != null) {
            // Today's fields are read before setTime reuses this Calendar for the birth date.
            Calendar c = Calendar.getInstance();
            int yearNow = c.get(Calendar.YEAR);
            int monthNow = c.get(Calendar.MONTH) + 1;
            int dayNow = c.get(Calendar.DAY_OF_MONTH);
            c.setTime(birthDate);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DAY_OF_MONTH);
            ages = yearNow - year;
            month = monthNow - month;
            day = dayNow - day;
            if (ages <= 0) {
                ages = 0;
            }
            // Takes off a year when this year's birthday is still ahead: born 2000-08-15, today
            // 2024-08-10 gives 24, then month 0 and day −5 make 23.
            if (month < 0) {
                --ages;
            } else if (month == 0) {
                if (day < 0) {
                    --ages;
                }

            }
            return ages;
        } else {
            return 0;
        }

    }


    /**
     * 将年月日 变成 生日显示方式 比如 22岁零2个月零0天
     */
    public static String getDetailOld(Date birthDate, String strYear, String strMonth, String strDay) {

        // Splits the time from birthDate to now into years, months and days: born 2020-03-20, now
        // 2024-01-10, month −2 gives 3 years 10 months, day −10 drops this to 9 months, and
        // differentDays counts 21 days from 2023-12-20.
        Calendar cal = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        cal.setTime(birthDate);
        now.setTime(new Date()); // 当前时间
        int differYear = now.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
        int differMonth = now.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
        if (differYear > 0 && differMonth < 0) { // 最后一年不足整年
            differYear--;
            differMonth = 12 - cal.get(Calendar.MONTH) + now.get(Calendar.MONTH);
        }
        int differDay = now.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH);
        if (differDay < 0) { // 差几天
            differMonth--;// 还应该减去1月
            if (differMonth < 0 && differYear > 0) { // 本月生日未到，不足整年
                differYear--;
                differMonth += 12;
            }
            cal.add(Calendar.YEAR, differYear);
            cal.add(Calendar.MONTH, differMonth);
            differDay = differentDays(cal.getTime(), now.getTime());
        }
        StringBuilder returnString = new StringBuilder();
        returnString.append(differYear).append(strYear);
        returnString.append(differMonth).append(strMonth);
        // Years and months are always appended, even when zero, but days only when positive, each
        // followed by its caller-supplied unit.
        if (differDay > 0)
            returnString.append(differDay).append(strDay);

        return returnString.toString();
    }

    /**
     * 将Date类型转化为周
     */
    public static String dateToWeek(Date date) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes this
        // Sunday-first array.
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();

        // If setTime throws, cal keeps the current time from getInstance, so today's weekday is
        // returned.
        try {
            cal.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 根据当前日期，计算和结束日期相差天数
     */
    public static int differentDays(Date date1, Date date2) {
        // Adds each year's length from year1 up to but not including year2, using the Gregorian
        // leap rule, to the day-of-year difference: 2023-12-31 to 2024-01-01 gives 365 + (1 − 365)
        // = 1.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year2 != year1) {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                if ((i % 4 == 0 && i % 100 != 0) || (i % 400 == 0)) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else {
            return day2 - day1;
        }
    }

    /**
     * 把字符串转化为Date类型
     */

    public static Date getStringTime2Date(String time) throws ParseException {
        // Text not in the form yyyy-MM-dd HH:mm:ss throws ParseException to the caller.
        SimpleDateFormat format = new SimpleDateFormat(YY_MM_DD_HH_MM_SS);
        return format.parse(time);
    }


    /**
     * 把Date类型按指定格式转化为String类型
     */
    public static String getData2String(String pattern, Date date) {

        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 根据提供的时间，计算和当前时间差，转化为多少秒 分钟 小时前，超过一天则返回 yyyy-MM-dd
     *
     * @return string
     */

    public static String getToNowString(Date date) {

        // Counts are truncated and raised to at least 1: 50 minutes (3,000,000 ms, above the
        // 45-minute limit of 2,700,000) reads as 1 hour, and a future date reads as 1 second.
        Date now = new Date();
        long delta = now.getTime() - date.getTime();
        if (delta < ONE_MINUTE) {
            long seconds = toSeconds(delta);
            return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (delta < ONE_HOUR * 0.75) {
            long minutes = toMinutes(delta);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;

        } else if (delta < ONE_DAY) {
            long hours = toHours(delta);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        }
        return getData2String(YYYY_MM_DD, date);
    }

    /**
     * 根据提供的时间 显示月份
     */
    public static String getMonth(String time) {

        try {
            // Gives the two-digit month, or an empty string after logging a parse failure; getDay
            // does the same for the day.
            return getData2String("MM", getStringTime2Date(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据提供的时间 显示天
     */
    public static String getDay(String time) {

        try {
            return getData2String("dd", getStringTime2Date(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Each converter divides the previous one's result, truncating at each step: 90,061,000 ms
     * gives 90,061 s, 1,501 min, 25 h and 1 day.
     */
    public static long toSeconds(long date) {
        return date / 1000L;
    }

    public static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    public static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    public static long toDays(long date) {
        return toHours(date) / 24L;
    }

    /**
     * Months are fixed 30-day blocks, so toYears counts 360-day years.
     */
    public static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    public static long toYears(long date) {
        return toMonths(date) / 12L;
    }
}
