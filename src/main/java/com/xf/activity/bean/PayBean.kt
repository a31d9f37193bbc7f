/*
 * Carries the parameters of one payment request, each a nullable string.
 */
package com.xf.activity.bean

/**
 * Every field defaults to null, so an instance can be built with any subset of fields set.
 */
data class PayBean(
    var amount: String? = null,
    var appid: String? = null,
    var notifyUrl: String? = null,
    var partnerId: String? = null,
    var privateKey: String? = null,
    var productDescription: String? = null,
    var productName: String? = null,
    var seller: String? = null,
    var tradeNo: String? = null,
    var sign: String? = null,
    var str: String? = null
)
