/*
 * Holds seven nullable fields that default to null, and gets equals, hashCode and copy from being
 * a data class.
 */
package com.xf.activity.bean

data class WxPayBean(
    var packageData: String? = null,
    var nonceStr: String? = null,
    var openId: String? = null,
    var partnerId: String? = null,
    var prepayId: String? = null,
    var sign: String? = null,
    var timeStamp: Int? = null
)
