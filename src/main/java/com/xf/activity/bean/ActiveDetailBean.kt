/*
 * Carries an activity's detail fields, each a nullable string that defaults to null, so an
 * instance can be built with no arguments.
 */
package com.xf.activity.bean

/**
 * Times, amounts and counts stay as strings; nothing here parses or checks them.
 */
data class ActiveDetailBean(
    var activity_num: String? = null,
    var address: String? = null,
    var city: String? = null,
    var content: String? = null,
    var cover_img: String? = null,
    var end_time: String? = null,
    var label: String? = null,
    var money: String? = null,
    var poster_img: String? = null,
    var start_time: String? = null,
    var suit: String? = null,
    var title: String? = null
)
