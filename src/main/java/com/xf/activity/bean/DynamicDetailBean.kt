/*
 * Holds the fields of one dynamic post's detail as a plain data class with no logic of its own;
 * every property is a nullable var that defaults to null.
 */
package com.xf.activity.bean

/**
 * Counts such as commentNum, zanNum and shareNum, and flags such as isZan and isFollow, are stored
 * as strings, so callers must parse them; imgStr is a mutable ArrayList, while label is a
 * read-only List.
 */
data class DynamicDetailBean(
    var commentNum: String? = null,
    var content: String? = null,
    var courseClassImg: String? = null,
    var courseName: String? = null,
    var dtUid: String? = null,
    var img: String? = null,
    var imgStr: ArrayList<String>? = null,
    var img_bili: String? = null,
    var isFollow: String? = null,
    var isZan: String? = null,
    var label: List<String>? = null,
    var lecturerName: String? = null,
    var link: String? = null,
    var linkId: String? = null,
    var link_img: String? = null,
    var link_title: String? = null,
    var name: String? = null,
    var position: String? = null,
    var shareNum: String? = null,
    var shareUrl: String? = null,
    var showType: String? = null,
    var time: String? = null,
    var type: String? = null,
    var video: String? = null,
    var video_img: String? = null,
    var zanNum: String? = null,
    var course_position: String? = null
)
