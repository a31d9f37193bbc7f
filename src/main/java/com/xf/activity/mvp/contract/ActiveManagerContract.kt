/*
 * Pairs a paged listing of managed activities, filtered by type, with a delete call by aid.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ActiveManagerBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface ActiveManagerContract {
    interface Presenter : IPresenter<View> {
        fun getActiveManager(uid: String, type: String, page: Int, number: String)
        /**
         * The delete outcome arrives separately, through setDelResultData, as an untyped
         * BaseResponse rather than a refreshed list.
         */
        fun deleteActive(aid: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<ActiveManagerBean>>)
        fun setDelResultData(data: BaseResponse<Any>)
    }
}
