/*
 * Member record of eight nullable strings; money, vip and register_time stay unparsed text.
 */
package com.xf.activity.bean

data class AllMemberBean(
    var huoyue: String? = null,
    var id: String? = null,
    var img: String? = null,
    var money: String? = null,
    var nickname: String? = null,
    var register_time: String? = null,
    var tel: String? = null,
    var vip: String? = null
)
