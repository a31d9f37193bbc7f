/*
 * One day's study figure; number defaults to 0f and is never null.
 */
package com.xf.activity.bean

data class StudyHour constructor(
    val day: String? = null,
    val number: Float = 0f
)
