/*
 * Contract for loading one course's audio: the Presenter requests by cid alone, with no uid, and
 * the View receives a single MusicBean response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MusicBean
import com.xf.activity.retrofit.BaseResponse

interface CourseAudioContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<MusicBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getCourseAudio(cid: String)
    }
}
