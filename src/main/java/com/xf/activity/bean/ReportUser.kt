/*
 * Holds one person's name, phone and ID number, with flow defaulting to "1".
 */
package com.xf.activity.bean

data class ReportUser(
        var truename: String? = null,
        var tel: String? = null,
        var idcard: String? = null,
        var flow: String? = "1"
)
