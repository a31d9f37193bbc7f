/*
 * Mutable day and number pair; number is non-null and starts as an empty string.
 */
package com.xf.activity.bean

data class SevenDayBean(
    var day: String? = null,
    var number: String = ""
)
