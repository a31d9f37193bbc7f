/*
 * Pairs a presenter for an audio manuscript page with its view. The presenter covers loading,
 * collect, like, and two comment calls. Each result arrives through its own callback.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ArticleLikeBean
import com.xf.activity.bean.AudioManuscriptBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface AudioManuscriptContract {
    interface Presenter : IPresenter<View> {
        fun getAudioManuscript(uid: String, id: String, page: Int, number: String)
        fun collectAudio(uid: String, vid: String)
        fun likeAudio(uid: String, type: String, vid: String, pid: String)
        /**
         * This and commentAddAudio share the same five String parameters, so only the method name
         * tells the two requests apart.
         */
        fun commentAudio(sender: String, receiver: String, commentId: String, content: String, vid: String)

        fun commentAddAudio(
            sender: String,
            receiver: String,
            commentId: String,
            content: String,
            vid: String
        )
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<AudioManuscriptBean>)
        fun setLikeResultData(data: BaseResponse<ArticleLikeBean>)
        fun setCollResultData(data: BaseResponse<ArticleLikeBean>)
        /**
         * This delivers a list of NoteComment, while setCommentAddResultData delivers a single
         * Note.
         */
        fun setCommentResultData(data: BaseResponse<ArrayList<AudioManuscriptBean.Note.NoteComment>>)
        fun setCommentAddResultData(data: BaseResponse<AudioManuscriptBean.Note>)
    }
}
