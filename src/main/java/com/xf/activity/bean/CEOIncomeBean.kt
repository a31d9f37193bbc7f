/*
 * Groups ten nullable string fields, each defaulting to null, so the class can be built with any
 * subset of them supplied.
 */
package com.xf.activity.bean

data class CEOIncomeBean(
    val bankCardRenZheng: String? = null,
    val canTiXianYue: String? = null,
    val minTiXianMoney: String? = null,
    val notAllowTiXian: String? = null,
    val renzhengReason: String? = null,
    val renzhengState: String? = null,
    val renzhengType: String? = null,
    val thisMonthShouYi: String? = null,
    val tixianReason: String? = null,
    val totalShouYi: String? = null
)
