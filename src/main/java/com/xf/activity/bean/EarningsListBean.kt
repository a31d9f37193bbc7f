/*
 * Mutable record of five optional text fields, all defaulting to null.
 */
package com.xf.activity.bean

data class EarningsListBean(
    var money: String? = null,
    var time: String? = null,
    var word: String? = null,
    var year_month: String? = null,
    var shouyiTotal: String? = null
)
