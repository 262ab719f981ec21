/*
 * Converts between Date values, epoch-second strings and the app's text formats, and builds
 * DateBean objects with localized month and weekday names. Each SimpleDateFormat is created per
 * call and uses the device's default time zone. The "MM-dd-yyyy-HH" hour key is written by
 * formatMonthDayYearHour and formatHourKeyFromSeconds and read back by parseHourKeyToTimestamp.
 * getCurrentHourKey gives only its prefix. The seconds-based helpers multiply by 1000 before
 * building a Date, and toDateBeanFromSeconds passes its result to toDateBean in the same way.
 */
package com.xz.sakupedia.utils

import com.xz.sakupedia.MyApplication
import com.xz.sakupedia.R
import com.xz.sakupedia.mvp.model.bean.DateBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

object DateBeanHelper {

    fun formatHourMinute(date: Date): String {
        // Logs the millisecond value through DebugLog before formatting. The pattern is 24-hour,
        // so 2:05 pm comes out as "14:05".
        DebugLog.log("choice date millis: " + date.getTime())
        val simpleDateFormat = SimpleDateFormat("HH:mm")
        val time: String = simpleDateFormat.format(date)
        return time
    }

    fun formatMonthDayYearHour(date: Date): String {
        DebugLog.log("choice date millis: " + date.getTime())
        val simpleDateFormat = SimpleDateFormat("MM-dd-yyyy-HH")
        val time = simpleDateFormat.format(date)
        return time
    }

    fun toDateBean(date: Date): DateBean {
        val calendar = Calendar.getInstance()
        calendar.time = date
        var year = calendar[Calendar.YEAR].toString() + ""
        var month: String
        // Calendar.MONTH is zero-based, so January gives 0 and mon becomes 1. mon therefore runs 1
        // to 12, and every case below can be reached.
        val mon = calendar[Calendar.MONTH] + 1
        month = mon.toString()
        var monthName = ""
        when (mon) {
            1 -> {
                monthName = MyApplication.context.getResources().getString(R.string.month_1)
            }

            2 -> {
                monthName = MyApplication.context.getResources().getString(R.string.month_2)
            }

            3 -> {
                monthName = MyApplication.context.getResources().getString(R.string.month_3)
            }

            4 -> {
                monthName = MyApplication.context.getResources().getString(R.string.month_4)
            }

            5 -> {
                monthName = MyApplication.context.getResources().getString(R.string.month_5)
            }

            6 -> {
                monthName = MyApplication.context.getResources().getString(R.string.month_6)
            }

            7 -> {
                monthName = MyApplication.context.getResources().getString(R.string.month_7)
            }

            8 -> {
                monthName = MyApplication.context.getResources().getString(R.string.month_8)
            }

            9 -> {
                monthName = MyApplication.context.getResources().getString(R.string.month_9)
            }

            10 -> {
                monthName = MyApplication.context.getResources().getString(R.string.month_10)
            }

            11 -> {
                monthName = MyApplication.context.getResources().getString(R.string.month_11)
            }

            12 -> {
                monthName = MyApplication.context.getResources().getString(R.string.month_12)
            }
        }
        var day = calendar[Calendar.DAY_OF_MONTH];
        var week = calendar[Calendar.DAY_OF_WEEK];
        var weekDay = "";
        // Calendar counts Sunday as 1, so the names are shifted: Monday (2) takes week_1 and
        // Sunday (1) takes week_7.
        when (week) {
            1 -> {
                weekDay = MyApplication.context.getResources().getString(R.string.week_7);
            }

            2 -> {
                weekDay = MyApplication.context.getResources().getString(R.string.week_1);
            }

            3 -> {
                weekDay = MyApplication.context.getResources().getString(R.string.week_2);

            }

            4 -> {
                weekDay = MyApplication.context.getResources().getString(R.string.week_3);
            }

            5 -> {
                weekDay = MyApplication.context.getResources().getString(R.string.week_4);
            }

            6 -> {
                weekDay = MyApplication.context.getResources().getString(R.string.week_5);
            }

            7 -> {
                weekDay = MyApplication.context.getResources().getString(R.string.week_6);
            }
        }
        // week is passed as the raw Calendar value, not the shifted index, so a Sunday yields week
        // 1 together with the week_7 name.
        return DateBean(year!!,month!!,monthName!!,day!!, week,weekDay);
    }

    fun formatHourMinuteFromSeconds(time: String): String {
        val simpleDateFormat = SimpleDateFormat("HH:mm")
        // time is epoch seconds, so "1700000000" becomes 1700000000000 ms. Non-numeric text makes
        // toLong throw NumberFormatException.
        val date = simpleDateFormat.format(Date(time.toLong() * 1000));
        return date
    }

    fun formatMonthDayFromSeconds(time: String): String {
        val simpleDateFormat = SimpleDateFormat("MM/dd")
        val date = simpleDateFormat.format(Date(time.toLong() * 1000));
        return date
    }

    fun formatFullDateFromSeconds(time: String): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = simpleDateFormat.format(Date(time.toLong() * 1000));
        return date
    }

    fun toDateBeanFromSeconds(l: Long): DateBean {
        return toDateBean(Date(l * 1000))
    }

    fun getCurrentWeekDates(): ArrayList<String> {
        val calendar = Calendar.getInstance()
        val weekDates = ArrayList<String>()

        // 将日期设置为本周的周一
        while (calendar[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
            // Stepping back one day at a time treats Monday as the first day of the week. On a
            // Sunday it goes back six days, so the list ends with today.
            calendar.add(Calendar.DAY_OF_WEEK, -1)
        }

        // 循环获取本周的每一天的日期
        val dates = arrayOfNulls<Date>(7)
        // Each read of calendar.time returns a new Date, so the seven entries stay distinct while
        // the calendar moves forward.
        for (i in dates.indices) {
            dates[i] = calendar.time
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // 将日期转换为字符串
        for (i in dates.indices) {
            val sdf = SimpleDateFormat("MM-dd")
            weekDates.add(sdf.format(dates[i]!!) + "")
        }
        return weekDates
    }

    // 将 "MM-dd-yyyy-HH" 转换为秒级时间戳字符串（取毫秒值的前10位）
    fun parseHourKeyToTimestamp(time: String): String? {
        var date: Date? = null
        val sdf = SimpleDateFormat("MM-dd-yyyy-HH", Locale.CHINA)
        var result: String? = null
        try {
            date = sdf.parse(time)
            result = date.time.toString()+""
            // For a 13-digit millisecond value, the first ten digits equal the seconds:
            // 1700000000123 gives "1700000000". Any parse or substring failure is caught and
            // leaves result null.
            result = result.substring(0, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    @Throws(PatternSyntaxException::class)
    fun removeSpecialChars(str: String): String {
        // 正则表达式模式，匹配非字母、数字和汉字的字符
        val pattern = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5]")
        // Only ASCII letters, digits and the CJK range U+4E00 to U+9FA5 are kept. Spaces and
        // punctuation are dropped, so "a b-1中" becomes "ab1中".
        val matcher = pattern.matcher(str)

        // 替换匹配到的特殊字符为空字符串
        return matcher.replaceAll("")
    }

    /**
     * 获取当前hour格式时间前缀
     */
    fun getCurrentHourKey(): String {
        // The trailing dash leaves the hour off. Appending a two-digit hour gives the same
        // "MM-dd-yyyy-HH" key that formatHourKeyFromSeconds produces.
        val df = SimpleDateFormat("MM-dd-yyyy-")
        //new Date() 为获取当前系统时间
        return df.format(Date())
    }

    /**
     * 获取hour格式时间
     */
    fun formatHourKeyFromSeconds(time: String): String {
        // The result has the shape parseHourKeyToTimestamp reads back, though the minutes and
        // seconds of the input are lost in the round trip.
        val simpleDateFormat = SimpleDateFormat("MM-dd-yyyy-HH")
        return simpleDateFormat.format(Date(time.toLong() * 1000))
    }

    /**
     * Epoch seconds as sent by the birthday picker, shown as "yyyy-MM-dd".
     */
    fun formatBirthday(seconds: String): String = DateUtils.formatDate(seconds.toLong() * 1000)
}
