/*
 * Groups money, name and time as nullable strings for one purchase.
 */
package com.xf.activity.bean

data class MemberBuyInfoBean(
    var money: String? = null,
    var name: String? = null,
    var time: String? = null
)
