/*
 * Carries one person's identity, contact and status fields; every field is optional.
 */
package com.xf.activity.bean

data class CheckBean(
    var idcard: String? = null,
    var status: String?= null,
    var statusWord: String?= null,
    var tel: String?= null,
    var truename: String?= null
)
