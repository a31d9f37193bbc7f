/*
 * Mutable data holder in which every field is nullable and defaults to null; the outer uid and
 * unid are Strings, while the nested entries keep their ids as Int?.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class DynamicCommnetBean(
    var company: String? = null,
    var content: String? = null,
    var img: String? = null,
    var isZan: String? = null,
    var nickname: String? = null,
    var noteComments: ArrayList<NoteComment>? = null,
    var pingNum: String? = null,
    var position: String? = null,
    var time: String? = null,
    var uid: String? = null,
    var unid: String? = null,
    var vipLevel: String? = null,
    var zanNum: String? = null
) {
    /**
     * Generated equals compares all seven fields, so matching entries in noteComments count as
     * equal.
     */
    data class NoteComment(
        var content: String? = null,
        var receiverId: Int? = null,
        var receiverName: String? = null,
        var senderId: Int? = null,
        var senderName: String? = null,
        var uncId: Int? = null,
        var unid: Int? = null
    )
}
