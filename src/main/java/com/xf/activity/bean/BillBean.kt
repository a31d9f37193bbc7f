/*
 * Flat mutable data holder of nine nullable String properties, each defaulting to null; data-class
 * equality compares all nine.
 */
package com.xf.activity.bean

data class BillBean(
    var img: String? = null,
    var money: String? = null,
    var mongthNum: String? = null,
    var real_time: String? = null,
    var shouyiTotal: String? = null,
    var time: String? = null,
    var word: String? = null,
    var year_month: String? = null,
    var zhichuTotal: String? = null
)
