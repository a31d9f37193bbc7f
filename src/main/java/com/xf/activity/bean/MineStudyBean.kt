/*
 * Flat holder of eight nullable String properties; all default to null, allowing no-argument
 * construction.
 */
package com.xf.activity.bean

data class MineStudyBean(
    var bili: String? = null,
    var day: String? = null,
    var longtime: String? = null,
    var name: String? = null,
    var time: String? = null,
    var time1: String? = null,
    var time2: String? = null,
    var type: String? = null
)
