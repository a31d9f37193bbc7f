/*
 * Declares classification loading. The presenter takes an fid string, and the view receives an
 * ArrayList of ClassifyCatalogBean in a BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface SelectCrouseContract {
    interface Presenter : IPresenter<View> {
        fun getClassify(fid: String)
    }

    interface View : IBaseView {
        fun setClassifyData(baseResponse: BaseResponse<ArrayList<ClassifyCatalogBean>>)
    }
}
