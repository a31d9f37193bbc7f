/*
 * Converts between date strings, Date objects and millisecond values using SimpleDateFormat and
 * Calendar, and turns time spans into Chinese display text: weekday names, relative phrases such
 * as 昨天 or N小时前, and hh:mm:ss durations. Each formatter is created inside the call that uses it,
 * so no formatter state is shared between calls. Most string-parsing methods catch ParseException
 * and return an empty string, while daysBetween and dealDateFormat let it propagate. Formatters
 * built without a locale use the device default, and all of them use the default time zone.
 */
package com.xf.activity.util

import android.annotation.SuppressLint
import android.text.TextUtils
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期 工具类
 */
object DateTimeUtil {

    fun strToDate(strDate: String, format: String): java.util.Date? {
        if (TextUtils.isEmpty(strDate) || TextUtils.isEmpty(format)) {
            return null
        }
        // Parsing goes through a ParsePosition, so a string that does not match returns null
        // instead of throwing, and any text after the matched part is ignored.
        val formatter = SimpleDateFormat(format)
        val pos = ParsePosition(0)
        return formatter.parse(strDate, pos)
    }

    fun getWeekStr(date: java.util.Date?): String {
        var weekStr = ""
        if (date == null) {
            return weekStr
        }
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7); any other value leaves the empty
        // string.
        when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY// 1
            ->
                weekStr = "星期日"
            Calendar.MONDAY// 2
            ->
                weekStr = "星期一"
            Calendar.TUESDAY// 3
            ->
                weekStr = "星期二"
            Calendar.WEDNESDAY// 4
            ->
                weekStr = "星期三"
            Calendar.THURSDAY// 5
            ->
                weekStr = "星期四"
            Calendar.FRIDAY// 6
            ->
                weekStr = "星期五"
            Calendar.SATURDAY// 7
            ->
                weekStr = "星期六"
            else -> {
            }
        }
        return weekStr
    }

    /**
     * 判断是否是同一天
     *
     * @param date1
     * @param date2
     * @return
     */
    fun isSameDate(date1: java.util.Date?, date2: java.util.Date?): Boolean {
        if (date1 == null || date2 == null)
            return false
        // Compares the deprecated year, month and day-of-month getters, which read the date in the
        // default time zone, so two instants are only the same date if they fall on the same local
        // calendar day.
        if (date1.year != date2.year)
            return false
        if (date1.month != date2.month)
            return false
        return if (date1.date != date2.date) false else true

    }

    @Throws(ParseException::class)
    fun daysBetween(smdate: String, bdate: String): Int {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val cal = Calendar.getInstance()
        cal.time = format.parse(smdate)
        val time1 = cal.timeInMillis
        cal.time = format.parse(bdate)
        val time2 = cal.timeInMillis
        val between_days: Long
        // Both strings are parsed at local midnight, so the difference is a whole number of days:
        // a two-day gap is 172800000 ms, and 172800000 / 86400000 gives 2. The result is negative
        // when bdate comes before smdate.
        between_days = (time2 - time1) / (1000 * 3600 * 24)
        // Going through a string means a value outside the Int range throws NumberFormatException
        // instead of wrapping.
        return Integer.parseInt(between_days.toString())
    }

    /**
     * 获取今天的日期 yyyy-MM-dd
     *
     * @return
     */
    fun GetToday(): String {
        val dateString: String
        val formatType = "yyyy-MM-dd"
        dateString = SimpleDateFormat(formatType).format(Date(System.currentTimeMillis()))
        return dateString
    }

    /**
     * 获取当前时间 yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    fun GetNowTime(): String {
        val dateString: String
        val formatType = "yyyy-MM-dd HH:mm:ss"
        dateString = SimpleDateFormat(formatType).format(Date(System.currentTimeMillis()))
        return dateString
    }

    /**
     * 按指定格式获取当前时间
     *
     * @param formatStr
     * @return
     */
    fun GetNowTime(formatStr: String): String {
        val dateString: String
        dateString = SimpleDateFormat(formatStr).format(Date(System.currentTimeMillis()))
        return dateString
    }

    fun GetDateStr(date: Date, formatStr: String): String {
        val dateString: String
        dateString = SimpleDateFormat(formatStr).format(date)
        return dateString
    }

    fun Gethour(): Int {
        val calendar = Calendar.getInstance()
        // HOUR_OF_DAY is in the range 0 to 23.
        return calendar.get(Calendar.HOUR_OF_DAY)// 24小时制的小时
    }

    fun getTime(nowstr: String, time: String?): String {
        if (time == null || time == "" || time == "null") {
            return ""
        }
        val intervalMilli: Long
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val start = sdf.parse(nowstr)
            val end = sdf.parse(time)
            // A positive interval means time lies before nowstr. Both strings must match
            // yyyy-MM-dd HH:mm:ss.
            intervalMilli = start!!.time - end!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }

        // Splits the interval into whole days, plus the remaining hours, minutes and seconds. For
        // example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, which is shown as 昨天.
        val xcts = intervalMilli / (24 * 60 * 60 * 1000)
        val xc = intervalMilli / (60 * 60 * 1000) - xcts * 24

        val xf = intervalMilli / (60 * 1000) - xcts * 24 * 60 - xc * 60
        val sss = intervalMilli / 1000 - xcts * 24 * 60 * 60 - xc * 60 * 60 - xf * 60
        // A future time gives a negative remainder. For example, -5000 ms gives 0 days, 0 hours, 0
        // minutes and -5 seconds, which is shown as 1秒前. An interval of exactly 0 gives 0秒前.
        val ss = if (sss < 0) 1 else sss

        try {
            if (xcts > 0) {
                return if (xcts == 1L) {
                    "昨天"
                } else if (xcts == 2L) {
                    "前天"
                } else {
                    // From 3 to 15 days the text reads N天前. Beyond 15 days it falls back to the
                    // text of time before its first space.
                    if (xcts <= 15) {
                        "$xcts" + "天前"
                    } else {
                        time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    }
                }
            }
            if (xc > 0L) {
                return "" + xc + "小时前"
            }
            return if (xf > 0L) {
                "" + xf + "分钟前"
            } else {
                "" + ss + "秒前"
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }

    }

    private fun to2Str(i: Int): String {
        return if (i > 9) {
            "" + i
        } else {
            "" + 0 + i
        }
    }

    /**
     * The input is in milliseconds. For example, 3725000 becomes 3725 seconds, which is shown as
     * 01:02:05. Hours above 99 are printed in full.
     */
    fun toTimeStr(secTotal: Int): String {
        var sec_i = secTotal
        sec_i = sec_i / 1000
        val ph = sec_i / 3600
        sec_i = sec_i % 3600
        val pm = sec_i / 60
        val ps = sec_i % 60
        return "" + to2Str(ph) + ":" + to2Str(pm) + ":" + to2Str(ps)
    }

    /**
     * 返回格式  14:26
     */
    fun getHHmm(dateStr: String): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        var date: Date? = null
        try {
            // DateFormat.parse stops once the pattern is matched, so an input with trailing
            // seconds still parses, and only its hour and minute are returned.
            date = simpleDateFormat.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }

        val dateFormat = SimpleDateFormat("HH:mm", Locale.CHINA)

        return dateFormat.format(date)
    }

    /**
     * 返回格式  2018-05-08
     */
    fun getYMD(dateStr: String): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        try {
            // The date is parsed and formatted with the same pattern. This normalises the value
            // and drops anything after the date part, for example a trailing time.
            return simpleDateFormat.format(simpleDateFormat.parse(dateStr))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return ""
    }


    /**
     * 替换时间格式  2018-05-08T06:41:51+08:00  替换成2018-05-08 06:41:51
     */
    @Throws(ParseException::class)
    fun dealDateFormat(oldDateStr: String): String {
        // The Z pattern reads an offset without a colon, so the offset's colon is dropped first;
        // "2018-05-08T06:41:51+08:00" comes out as "2018-05-08 06:41:51" in a +08:00 zone.
        var df =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

        val date = df.parse(oldDateStr.replace(Regex(":(\\d\\d)$"), "$1"))
        df = SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US)
        // Date.toString prints English weekday and month names in the default zone, which is why
        // this parse uses Locale.US. The result is then formatted in the default zone.
        val reparsedDate = df.parse(date.toString())
        val newDf =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return newDf.format(reparsedDate)
    }

    /**
     * 时间对比
     *
     * @param currTime   当前时间
     * @param selectTime 选中时间
     * @return true 当前时间大于选中时间
     * false 当前时间小于于选中时间
     */
    fun timeContrast(currTime: String, selectTime: String): Boolean {
        if (currTime.isEmpty() || selectTime.isEmpty()) {
            return true
        }
        // Only the day parts are compared, so two times on the same day return false.
        return getStringToDate(selectTime) < getStringToDate(currTime)
    }

    //将字符串转为时间戳
    private fun getStringToDate(dateString: String): Long {
        val sdf =
        SimpleDateFormat("yyyy-MM-dd")
        var date: Date? = Date()
        try {
            // If parsing fails, date keeps the current moment it was initialised with, so an
            // unreadable string is compared as now.
            date = sdf.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date!!.time
    }

    /**
     * 获取前一天
     */
    fun getSpecifiedDayBefore(specifiedDay: String?, pattern: String): String {
        //日期格式
        val apciDateFormat =
        SimpleDateFormat(pattern)
        val c = Calendar.getInstance()
        var date: Date? = null
        try {
            // A null specifiedDay returns an empty string straight from the elvis branch.
            date = apciDateFormat.parse(specifiedDay ?: return "")
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }

        c.time = date
        val day = c.get(Calendar.DATE)
        // Calendar is lenient, so day 1 minus one rolls back to the last day of the previous
        // month. Any fields absent from the pattern are lost when formatting.
        c.set(Calendar.DATE, day - 1)

        return SimpleDateFormat(pattern).format(c.time)
    }

    /**
     * 获取后一天
     */
    fun getSpecifiedDayAfter(specifiedDay: String?, pattern: String): String {
        val c = Calendar.getInstance()
        var date: Date? = null
        try {
            date = SimpleDateFormat(pattern).parse(specifiedDay ?: return "")
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }

        c.time = date
        val day = c.get(Calendar.DATE)
        // Rolls forward the same way, so the last day of a month becomes day 1 of the next month.
        c.set(Calendar.DATE, day + 1)
        return SimpleDateFormat(pattern).format(c.time)
    }


    /**
     * 将毫秒时间戳按指定格式转为字符串
     *
     * @param time    毫秒时间戳
     * @param pattern 日期格式
     * @return 格式化后的字符串
     */
    fun getDate2String(time: Long, pattern: String): String {
        val date = Date(time)
        // The timestamp is rendered in the device's default time zone and locale.
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        return sdf.format(date)
    }
}
