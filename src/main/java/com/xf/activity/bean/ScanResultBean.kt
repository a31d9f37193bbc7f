/*
 * Holds a scan result's code, days, price, status and validity as nullable strings.
 */
package com.xf.activity.bean

data class ScanResultBean(
    var code: String? = null,
    var days: String? = null, // 天数
    var price: String? = null, //金额
    var status: String? = null,
    var validity: String? = null
)
