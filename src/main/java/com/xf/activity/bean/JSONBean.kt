/*
 * Holds goods and buyer contact details; price is kept as a string, not a number.
 */
package com.xf.activity.bean

data class JSONBean(
    val goodsId: String? = null,
    val price: String? = null,
    val goodsName: String? = null,
    val goodsParts: String? = null,
    val address: String? = null,
    val userName: String? = null,
    val tel: String? = null
)
