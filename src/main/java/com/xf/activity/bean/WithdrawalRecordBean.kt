/*
 * Describes one withdrawal record, with money, state and time all kept as strings rather than
 * numbers.
 */
package com.xf.activity.bean

data class WithdrawalRecordBean(
    var id: String? = null,
    var money: String? = null,
    var state: String? = null,
    var time: String? = null,
    var yearMonth: String? = null
)
