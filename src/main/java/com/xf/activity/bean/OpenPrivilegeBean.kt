/*
 * Holds money, tel, time, yearMonth and name as nullable strings, each defaulting to null.
 */
package com.xf.activity.bean

data class OpenPrivilegeBean(
    var money:String? = null,
    var tel:String? = null,
    var time:String? = null,
    var yearMonth:String? = null,
    var name:String? = null
)
