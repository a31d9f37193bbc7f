/*
 * Record of eleven nullable string fields, all null by default, so it constructs without
 * arguments; state and type stay raw text.
 */
package com.xf.activity.bean

data class ApplyStatusBean(
    var city: String ?=null,
    var content: String ?=null,
    var dagang: String ?=null,
    var email: String ?=null,
    var gongsi: String ?=null,
    var linyu: String ?=null,
    var position: String ?=null,
    var state: String ?=null,
    var tel: String ?=null,
    var truename: String ?=null,
    var type: String ?=null

)
