/*
 * Nested mutable data holders: an AudioManuscriptBean carries an optional list of Note records,
 * and each Note carries an optional list of NoteComment records, with no behavior beyond what data
 * classes generate.
 */
package com.xf.activity.bean

/**
 * Every property defaults to null, so a no-argument instance is valid and readers must null-check
 * each field; counts, flags and durations are kept as String, not parsed numbers. Generated equals
 * compares nested lists by content, and copy shares the same list instances.
 */
data class AudioManuscriptBean(var commentNum: String? = null,
                               var draft: String? = null,
                               var fid: String? = null,
                               var ftitle: String? = null,
                               var img: String? = null,
                               var is_shou: String? = null,
                               var is_zan: String? = null,
                               var long_time: String? = null,
                               var note: ArrayList<Note>? = null,
                               var s_long_time: String? = null,
                               var s_url: String? = null,
                               var share_content: String? = null,
                               var share_url: String? = null,
                               var shou: String? = null,
                               var title: String? = null,
                               var url: String? = null,
                               var zan: String? = null,
                               var commission_share_url: String? = null) {
    /**
     * As in the parent, each field is a nullable var, so any holder can change it after
     * construction.
     */
    data class Note(var content: String? = null,
                    var dayNum: String? = null,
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

        /**
         * Unlike the other two classes, the id fields here are Int? rather than String, so a
         * missing id stays null instead of zero.
         */
        data class NoteComment(var content: String? = null,
                               var receiverId: Int? = null,
                               var receiverName: String? = null,
                               var senderId: Int? = null,
                               var senderName: String? = null,
                               var uncId: Int? = null,
                               var unid: Int? = null)
    }
}
