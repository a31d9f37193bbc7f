package com.xf.activity.bean

/**
 * 特权
 */
data class PrivilegeBean(
    var discount_price: String? = null,
    var first_line_word: String? = null,
    var is_display: String? = null,
    var privilegePrice: String? = null,
    var second_line_word: String? = null,
    var yue: String? = null
)
