/*
 * Holds withdrawal details as nullable strings: two amount fields, then matching payer and seller
 * blocks of account, address, bank name, name, number and telephone.
 */
package com.xf.activity.bean

/**
 * Every property defaults to null, so the class can be built with no arguments and then filled
 * field by field.
 */
data class WithdrawalInfoBean(
    var canTiXianYue: String? = null,
    var minTiXianMoney: String? = null,

    //缴纳方信息
    var payAccount: String? = null,
    var payAddress: String? = null,
    var payBankName: String? = null,
    var payName: String? = null,
    var payNum: String? = null,
    var payTel: String? = null,

    //销售方信息
    var saleAccount: String? = null,
    var saleAddress: String? = null,
    var saleBankName: String? = null,
    var saleName: String? = null,
    var saleNum: String? = null,
    var saleTel: String? = null
)
