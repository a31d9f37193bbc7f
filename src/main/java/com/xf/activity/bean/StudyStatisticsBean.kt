package com.xf.activity.bean

// 数据统计bean
data class StudyStatisticsBean(
    val days: String? = null,
    val leiJiStudyNum: String? = null,
    val leiJiStudyUnit: String? = null,
    val number: String? = null,
    val total: String? = null,
)
