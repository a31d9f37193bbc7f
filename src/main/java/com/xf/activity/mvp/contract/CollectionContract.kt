/*
 * Pairs a View with a Presenter. The View receives a list of CollectionBean items or an untyped
 * cancel result. The Presenter fetches collections page by page and cancels one by id and type.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CollectionBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface CollectionContract  {
    interface View : IBaseView {
        fun setResultData(data : BaseResponse<ArrayList<CollectionBean>>)
        fun setCancelResultData(data : BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * page is an Int, while number is passed as a String.
         */
        fun getCollection(uid : String, page : Int, number : String, type : String)
        fun cancelCollection(uid : String, id : String, type : String)
    }

}
