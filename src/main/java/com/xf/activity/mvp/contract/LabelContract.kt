/*
 * Pairs getLabel, which takes no arguments, with one view setter. The setter receives an ArrayList
 * of LabelBean wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.LabelBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface LabelContract {
    interface Presenter: IPresenter<View> {
        fun getLabel()
    }
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<LabelBean>>)
    }
}
