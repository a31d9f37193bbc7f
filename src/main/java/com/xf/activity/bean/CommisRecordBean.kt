package com.xf.activity.bean

/**
 *  佣金记录
 * */
data class CommisRecordBean(
    val bigTime: String? = null,
    val bigTitle: String? = null,
    val depo: String? = null,
    val logid: String? = null,
    val money: String? = null,
    val reve: String? = null,
    val tinyTime: String? = null,
    val tinyTitle: String? = null,
    val status: String? = null,
)
