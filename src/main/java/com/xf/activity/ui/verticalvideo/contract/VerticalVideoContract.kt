/*
 * Pairs the vertical-video view with its presenter. The view receives the video data and the reply
 * to a play-record submission.
 */
package com.xf.activity.ui.verticalvideo.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ShuVideoBean
import com.xf.activity.retrofit.BaseResponse

interface VerticalVideoContract {
    interface View : IBaseView {//view接口
        fun setResultData(data : ShuVideoBean)
        fun setRecordResultData(data : BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {//presenter接口

    }
}
