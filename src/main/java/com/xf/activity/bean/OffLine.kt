/*
 * Holds one record's timing, title, pricing, image, address, details and url text, all as nullable
 * strings.
 */
package com.xf.activity.bean

/**
 * city alone defaults to "0" rather than null; data-class equality compares all thirteen fields.
 */
data class OffLine(
    val id:String? = null,
    val time:String? = null,
    val start_time:String? = null,
    val title:String? = null,
    var city:String?="0",
    val tname:String? = null,
    var apply:String? = null,
    var price:String? = null,
    var vip_price:String? = null,
    var minimg:String? = null,
    var address:String? = null,
    var details:String? = null,
    var url:String?=null
)
