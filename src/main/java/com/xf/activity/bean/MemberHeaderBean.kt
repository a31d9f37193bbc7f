/*
 * Six nullable string properties, all null by default, compared by data-class equals.
 */
package com.xf.activity.bean

data class MemberHeaderBean(
    var img: String? = null,
    var nickname: String? = null,
    var register_time: String? = null,
    var tel: String? = null,
    var word: String? = null,
    var company_manage: String? = null
)
