/*
 * Five nullable string properties, all defaulting to null, so construction needs no arguments.
 */
package com.xf.activity.bean

data class MemberGrowthBean(
    var id: String? = null,
    var img: String? = null,
    var nickname: String? = null,
    var privilege: String? = null,
    var register_time: String? = null
)
