/*
 * Pairs a manager search by tel with a call that adds a manager by uid, id and mark.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface AddManagerContract {
    interface Presenter : IPresenter<View> {
        fun searchManager(tel: String)
        /**
         * Its outcome comes through setAddResultData, while search matches arrive as a list in
         * setResultData.
         */
        fun addManager(uid: String, id: String, mark: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<TeamManagerBean>>)
        fun setAddResultData(data: BaseResponse<Any>)
    }
}
