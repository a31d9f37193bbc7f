/*
 * Pairs a paged member query with a view that receives an ArrayList of AllMemberBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AllMemberBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface AllMemberContract {
    interface Presenter : IPresenter<View> {
        /**
         * The name is nullable, so the query can run with no name filter.
         */
        fun getMember(uid: String, name: String?, page: Int, number: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<AllMemberBean>>)
    }
}
