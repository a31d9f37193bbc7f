/*
 * Pairs a paged play-record list with deletion by uid and cid. Each reports back through its own
 * view setter.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.PlayRecordBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

/**
 * 播放记录
 */
interface MPlayRecordContract {
    interface Presenter: IPresenter<View> {
        //获取播放记录列表
        fun getPlayRecord(uid: String, page: Int, number: String)

        /**
         * Deletion replies with an untyped BaseResponse<Any> through setDelResultData.
         */
        fun delPlayRecord(uid: String, cid: String)
    }
    interface  View:IBaseView{
        fun setResultData(data:BaseResponse<ArrayList<PlayRecordBean>>)
        fun setDelResultData(data:BaseResponse<Any>)
    }
}
