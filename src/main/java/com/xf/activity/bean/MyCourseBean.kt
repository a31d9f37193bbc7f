/*
 * Mutable course record whose nullable fields default to null, except position, which defaults to
 * "0", while both flags start false.
 */
package com.xf.activity.bean

data class MyCourseBean(
    var cname: String? = null,
    var id: Int? = null,
    var minimg: String? = null,
    var state: String? = null,
    var video: String? = null,
    var isedit: Boolean=false,
    var position:String?="0",
    var isPlaying:Boolean=false
)
