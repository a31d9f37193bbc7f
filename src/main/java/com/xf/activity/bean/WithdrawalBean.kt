/*
 * Withdrawal settings whose binding flag and money amounts stay nullable strings, not numbers.
 */
package com.xf.activity.bean

data class WithdrawalBean(
        var is_binding: String? = null,
        var min_money: String? = null,
        var spare_money: String? = null
)
