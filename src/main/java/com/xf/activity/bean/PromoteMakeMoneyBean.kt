/*
 * Mutable holder of nullable string fields, each defaulting to null, so an instance can be built
 * with no arguments.
 */
package com.xf.activity.bean

data class PromoteMakeMoneyBean(
    var img: String? = null,
    var name: String? = null,
    var teacWord: String? = null,
    var agentDiscount: String? = null,
    var cid: String? = null,
    var price: String? = null,
    var shareWord: String? = null,
    var ruanwen: String? = null,
    var shareUrl: String? = null,
    var num: String? = null
)
