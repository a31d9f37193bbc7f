/*
 * Pairs a paged audio list query with a view that receives an ArrayList of AudioListBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AudioListBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface AudioListContract {
    interface Presenter : IPresenter<View> {
        fun getAudioList(page: Int, number: String)
    }

    interface View : IBaseView {
        fun setAudioData(data: BaseResponse<ArrayList<AudioListBean>>)
    }
}
