/*
 * Holds accumulated study-time figures as read-only nullable strings, all defaulting to null.
 */
package com.xf.activity.bean

data class CompanyLeiJiStudyLengthBean(
    val date: String? = null,           // 日期
    val minute: String? = null,         // 分钟数
    val study_days: String? = null,     // 学习总天数
    val study_length: String? = null,   // 累计学习时长
    val year_month: String? = null      // 年月
)
