/*
 * Holds one record of seven nullable strings, each defaulting to null, so any may be absent.
 */
package com.xf.activity.bean

data class CEOIncomeDetailBean(
    val money: String? = null,
    val name: String? = null,
    val shouyiTotal: String? = null,
    val time: String? = null,
    val tixianTotal: String? = null,
    val type: String? = null,
    val year_month: String? = null
)
