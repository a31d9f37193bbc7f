/*
 * Holds the data for one article's detail view: the article's own fields, its comments with their
 * nested replies, and a list of recommended articles. Every field is nullable and defaults to
 * null, so each class can be constructed with no arguments and any value not supplied stays null.
 * Counts and flags such as zan, shou and is_zan are kept as strings.
 */
package com.xf.activity.bean

import java.util.ArrayList

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, so two beans
 * with equal values and equal list contents compare equal.
 */
data class ArticleDetailBean(
        var commentNum: String? = null,
        var content: String? = null,
        var h5_url: String? = null,
        var explain: String? = null,
        var follow: String? = null,
        var id: String? = null,
        var img: String? = null,
        var is_shou: String? = null,
        var is_zan: String? = null,
        var label: ArrayList<String>? = null,
        var nickname: String? = null,
        //评论
        var note: ArrayList<Note>? = null,
        //推荐文章
        var recom: ArrayList<Recom>? = null,


        var share_content: String? = null,
        var share_img: String? = null,
        var share_url: String? = null,
        var shou: String? = null,
        var times: String? = null,
        var title: String? = null,
        var uid: String? = null,
        var zan: String? = null
) {
    /**
     * One comment on the article. Note.unid is a String while each reply's unid is an Int, so
     * matching a reply to its comment needs a conversion.
     */
    data class Note(
            var content: String? = null,
            var img: String? = null,
            var isZan: String? = null,
            var nickname: String? = null,
            var noteComments: ArrayList<NoteComment>? = null,
            var pingNum: String? = null,
            var time: String? = null,
            var uid: String? = null,
            var unid: String? = null,
            var vipLevel: String? = null,
            var zanNum: String? = null
    ) {
        //回复评论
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

    /**
     * A recommended article carries only id, img, nickname and title, a subset of the detail
     * fields with the same String? types.
     */
    data class Recom(
            var id: String? = null,
            var img: String? = null,
            var nickname: String? = null,
            var title: String? = null
    )


}
