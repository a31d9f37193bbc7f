/*
 * Holds a flat set of nullable values, mostly strings, plus two nullable lists of money and time
 * pairs, with no logic of its own.
 */
package com.xf.activity.bean

import java.util.ArrayList

/**
 * Every property defaults to null, so an instance can be built with no arguments. Amounts are
 * strings and must be parsed before arithmetic. Equality and copy cover all properties, including
 * list contents.
 */
data class IncomeBean (
    var bankCardRenZheng: String? = null,
    var canTiXianYue: String? = null,
    var lastMonthCanTixian: String? = null,
    var lastMonthShouYi: String? = null,
    var lastMonthShouYiAudited: String? = null,
    var minTiXianMoney: String? = null,
    var notAllowTiXian: String? = null,
    var oneMonthShouYi: ArrayList<OneMonthShouYi>? = null,
    var renzhengReason: String? = null,
    var renzhengState: String? = null,
    var renzhengType: String? = null,
    var sevenDayShouYi: ArrayList<SevenDayShouYi>? = null,
    var thisMonthShouYi: String? = null,
    var tixianReason: String? = null,
    var totalShouYi: String? = null,
    var yesterdayShouYi: String? = null,
    var approve: Boolean? = null,
    var high: Boolean? = null,
    var tel: String? = null,
    var name: String? = null,
    var certificate_num: String? = null,
    var noMoney: String? = null,
    var yesMoney: String? = null,
    var noString: String? = null,
    var yesString: String? = null,
    var thisString: String? = null,
    var sumString: String? = null,
    var redString: String? = null,
    var click: Boolean? = null
) {
    /**
     * Has the same shape as SevenDayShouYi but is a separate type, so instances of the two never
     * compare equal.
     */
    data class OneMonthShouYi (
        var money: String? = null,
        var time: String? = null
    )
    /**
     * Entries compare by money and time together.
     */
    data class SevenDayShouYi (
        var money: String? = null,
        var time: String? = null
    )
}
