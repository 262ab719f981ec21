/*
 * Static date and number helpers used by the reports. They parse and format dates with a new
 * SimpleDateFormat on each call, in the default time zone, and shift dates with Calendar.add. They
 * round amount strings to two decimals, build the "MM-dd" labels of the current week and give the
 * length of the current month. The public calendar field is the only shared state, and only
 * toMillis writes it.
 */
package com.xz.sakupedia.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期辅助类
 */
public class DateUtils {

    /**
     * Written by every toMillis call, so it holds the Calendar of the most recent conversion.
     */
    public static Calendar calendar;

    /**
     * 按指定格式解析时间字符串，返回秒级时间戳
     * @param pattern 日期格式
     * @param timeStamp 时间字符串
     * @throws ParseException
     */
    public static String parseToEpochSeconds(String pattern, String timeStamp) throws ParseException {
        // A ParseException from an input that does not match propagates to the caller.
        SimpleDateFormat simpleDate = new SimpleDateFormat(pattern);
        Date date = simpleDate.parse(timeStamp);
        // Integer division drops the milliseconds, for example 1500 ms becomes "1".
        return String.valueOf(date.getTime() / 1000L);
    }

    /**
     * Parse String To Date Object
     * @param dateString 时间字符串
     * @param format 日期格式，为空时使用 yyyy-MM-dd HH:mm:ss
     */
    public static Date parseDateWithPattern(String dateString, String format) {
        Date date = null;
        // A null or empty input returns null without parsing.
        if (dateString == null || dateString.length() == 0) {
            return null;
        } else {
            String _format;
            if (format == null || format.length() == 0) {
                // 格式为空，使用预设格式
                _format = "yyyy-MM-dd HH:mm:ss";
            } else {
                // 格式不为空，使用传递的参数
                _format = format;
            }
            // A parse failure is printed and swallowed, so the caller gets null, the same as for
            // empty input.
            try {
                date = new SimpleDateFormat(_format).parse(dateString);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return date;
        }
    }

    /**
     * Calendar.add adjusts smaller fields when needed. For example, adding one year to February 29
     * gives February 28.
     */
    public static Date addYears(Date date, int years) {
        Calendar calender = Calendar.getInstance();
        calender.setTime(date);
        calender.add(Calendar.YEAR, years);
        return calender.getTime();
    }

    public static Date parseDate(String dateString) {
        return parseDateWithPattern(dateString, null);
    }

    /**
     * Takes epoch milliseconds and formats them as the local "yyyy-MM-dd".
     */
    public static String formatDate(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /**
     * Calendar.add pins the day to the end of a shorter month. For example, one month after
     * January 31 lands on the last day of February.
     */
    public static Date addMonths(Date date, int months) {
        Calendar calender = Calendar.getInstance();
        calender.setTime(date);
        calender.add(Calendar.MONTH, months);
        return calender.getTime();
    }

    public static Date addDays(Date date, int days) {
        Calendar calender = Calendar.getInstance();
        calender.setTime(date);
        calender.add(Calendar.DAY_OF_MONTH, days);
        return calender.getTime();
    }

    /**
     * Building the BigDecimal from the string avoids binary rounding before HALF_UP. For example,
     * "2.345" becomes 2.35 and "2.344" becomes 2.34. A non-numeric string throws
     * NumberFormatException.
     */
    public static double roundToTwoDecimals(String str) {
        BigDecimal bigDecimal = new BigDecimal(str);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static List<String> getWeekDayLabels() {
        Calendar cal = Calendar.getInstance();
        int firstDayWeek = cal.getFirstDayOfWeek();
        List<String> list = new ArrayList<>();
        // Fills six labels for the days after the locale's first day of the week. When that day is
        // Sunday, these are Monday to Saturday.
        for (int i = 1; i < 7; i++) {
            cal.set(Calendar.DAY_OF_WEEK, firstDayWeek + i);
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
            Date date = cal.getTime();
            String str = formatter.format(date);
            list.add(str);
        }
        // The seventh label is the day after the sixth, such as the Sunday that follows Saturday.
        // It is parsed using the year read from cal after the loop, and both labels format as
        // "MM-dd".
        Date date = parseDate(cal.get(Calendar.YEAR) + "-" + list.get(5) + " 00:00:00");
        Date date2 = addDays(date, 1);
        SimpleDateFormat formatter2 = new SimpleDateFormat("MM-dd");
        String str2 = formatter2.format(date2);
        list.add(str2);
        return list;
    }

    public static long toMillis(Date date) {
        // Overwrites the shared calendar field before reading the millisecond value.
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

    public static int getLastDayOfMonth() {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.DAY_OF_MONTH, 1);//设置当前月的第一天
        // roll stays within the month, so rolling back from day 1 wraps to the last day, for
        // example 30 in a 30-day month. add would move into the previous month instead.
        ca.roll(Calendar.DAY_OF_MONTH, -1);//回滚到当月最后一天
        return ca.get(Calendar.DAY_OF_MONTH);
    }
}
