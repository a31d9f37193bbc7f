/*
 * Declares a presenter, generic in the item type D, whose getCeoIncomeDetail call returns nothing;
 * the resulting page of D items reaches the view as a BaseResponse-wrapped ArrayList.
 */
package com.xf.activity.mvp

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface CEOIncomeDetailContract {

    interface Presenter<D> : IPresenter<View<D>> {
        fun getCeoIncomeDetail(uid: String, nian_yue:String,number:String,page:Int)
    }

    interface View<D> : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<D>>)
    }
}
