/*
 * Data class of ten nullable String fields, each defaulting to null, so an instance can be built
 * from any subset; price and count are kept as text.
 */
package com.xf.activity.bean

data class FreeZoneBean(
    var catName: String? = null,
    var cid: String? = null,
    var count: String? = null,
    var img: String? = null,
    var name: String? = null,
    var number: String? = null,
    var point: String? = null,
    var tname: String? = null,
    var price: String? = null,
    var widthimg: String? = null,
)
