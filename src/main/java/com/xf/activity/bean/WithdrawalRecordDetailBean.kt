/*
 * Holds one withdrawal's detail as nullable strings: apply time, daozhangTime, bank name, money,
 * reason and state.
 */
package com.xf.activity.bean

data class WithdrawalRecordDetailBean(
    var applyTime: String? = null,
    var bankName: String? = null,
    var daozhangTime: String? = null,
    var money: String? = null,
    var reason: String? = null,
    var state: String? = null
)
