package com.xz.sakupedia.utils

import com.xz.sakupedia.mvp.model.bean.DateBean
import java.util.Date

/**
 * Other names for DateUtils2 members. formatDate and formatTime write "MM-dd-yyyy-HH", and
 * parseTime and toMillis read that text back as epoch seconds.
 */
object DateBeanHelper {
    fun toDateBean(date: Date): DateBean = DateUtils2.toDateBean(date)
    fun fromDate(date: Date): DateBean = DateUtils2.toDateBean(date)
    fun formatDate(date: Date) = DateUtils2.formatMonthDayYearHour(date)
    fun formatTime(seconds: String) = DateUtils2.formatHourKeyFromSeconds(seconds)
    fun parseTime(time: String) = DateUtils2.parseHourKeyToTimestamp(time)
    fun toMillis(time: String) = DateUtils2.parseHourKeyToTimestamp(time)

    /**
     * Epoch seconds as sent by the birthday picker, shown as "yyyy-MM-dd".
     */
    fun formatBirthday(seconds: String): String = DateUtils.formatDate(seconds.toLong() * 1000)
}
