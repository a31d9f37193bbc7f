/*
 * Holds money, yearMonth, time and tel strings; two instances are equal only when all four match.
 */
package com.xf.activity.bean

data class OpenPrivilegeRecordBean(
    var money:String? = null,
    var yearMonth:String? = null,
    var time:String? = null,
    var tel:String? = null
)
