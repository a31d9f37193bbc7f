/*
 * Holds bank account fields as nullable strings defaulting to null, so readers must null-check
 * each one.
 */
package com.xf.activity.bean

data class BankBean(
        var status: String? = null,
        var reason: String? = null,
        var bank_name: String? = null,
        var account: String? = null,
        var bank: String? = null,
        var bgcolor: String? = null,
        var icon: String? = null
)
