/*
 * Mutable course record whose fields are all nullable Strings, including price, num and
 * agentDiscount, so any numeric use needs parsing and a null check.
 */
package com.xf.activity.bean

/**
 * Fields are var, so they can be reassigned after construction, and data-class equality compares
 * all thirteen of them.
 */
data class ExtensionCourseBean(
        var agentDiscount: String? = null,
        var cid: String? = null,
        var img: String? = null,
        var name: String? = null,
        var num: String? = null,
        var price: String? = null,
        var ruanwen: String? = null,
        var shareUrl: String? = null,
        var shareWord: String? = null,
        var shuTu: String? = null,
        var teacName: String? = null,
        var teacWord: String? = null,
        var course_position: String? = null
    )
