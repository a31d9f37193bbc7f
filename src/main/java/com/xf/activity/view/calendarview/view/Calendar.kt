package com.xf.activity.view.calendarview.view

/**
 * One day of the calendar. toString() gives "yyyyMMdd", the key the scheme map is built with.
 */
class Calendar {
    var year = 0
    var month = 0
    var day = 0

    override fun toString(): String = "$year" + (if (month < 10) "0$month" else "$month") + (if (day < 10) "0$day" else "$day")
}
