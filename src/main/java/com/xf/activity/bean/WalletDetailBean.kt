/*
 * Mutable wallet entry holding money, name and time as nullable strings.
 */
package com.xf.activity.bean

data class WalletDetailBean(
        var money: String? = null,
        var name: String? = null,
        var time: String? = null
)
