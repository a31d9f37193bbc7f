/*
 * Holds one dynamic entry as a mutable data class with nested comment records. Nearly every field
 * is a nullable String defaulting to null, so a bean can be built by passing only noteComments.
 */
package com.xf.activity.bean

/**
 * noteComments is the only parameter without a default, so it must always be given. isShowAll and
 * isCollapsed are the only Booleans and start false, while flags such as isFollow and isZan stay
 * strings.
 */
data class DynamicBean(
    var commentNum: String? = null,
    var content: String? = null,
    var courseName: String? = null,//课程名字
    var did: String? = null,
    var dtUid: String? = null,
    var img: String? = null,
    var imgStr: ArrayList<String>? = null,
    var img_bili: String? = null,
    var isFollow: String? = null,
    var isZan: String? = null,
    var label: String? = null,
    var lecturerName: String? = null,//讲师名字
    var link: String? = null,
    var linkId: String? = null,
    var link_img: String? = null,
    var link_title: String? = null,
    var name: String? = null,
    var noteComments: List<NoteComment>,
    var position: String? = null,
    var renzhengState: String? = null,
    var shareNum: String? = null,
    var shareUrl: String? = null,
    var showType: String? = null,
    var time: String? = null,
    var type: String? = null,
    var userType: String? = null,
    var video: String? = null,
    var video_img: String? = null,
    var zanNum: String? = null,
    var isShowAll: Boolean = false,
    var isCollapsed: Boolean=false,//是否折叠含有点击全文
    var course_position: String? = null,
){
    /**
     * Every field is a nullable String defaulting to null, so NoteComment() builds an empty
     * comment.
     */
    data class NoteComment(
        var commentId: String? = null,
        var content: String? = null,
        var receiverId: String? = null,
        var receiverName: String? = null,
        var senderId: String? = null,
        var senderName: String? = null
    )
}
