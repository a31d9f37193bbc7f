/*
 * Has BankBean's seven nullable fields in another order, so positional constructor arguments and
 * destructuring differ between them.
 */
package com.xf.activity.bean

data class BankListBean(
        var account: String? = null,
        var bank: String? = null,
        var bank_name: String? = null,
        var bgcolor: String? = null,
        var icon: String? = null,
        var reason: String? = null,
        var status: String? = null
)
