/*
 * Contract for classify entries: getClassify loads a list by uid and type, and editClassify sends
 * a name and id for one entry. Each request has its own View setter.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ClassifyBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface ClassifyContract {

    interface View : IBaseView {
        fun setResultData(data : BaseResponse<ArrayList<ClassifyBean>>)
        fun setEditResultData(data : BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {
        fun getClassify(uid : String, type : String)
        fun editClassify(uid : String, type : String, name : String, id : String)
    }
}
