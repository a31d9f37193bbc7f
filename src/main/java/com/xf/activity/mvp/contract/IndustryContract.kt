/*
 * Pairs getIndustry, which takes no arguments, with one view setter. The setter receives a single
 * IndustryBean wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.IndustryBean
import com.xf.activity.retrofit.BaseResponse

/**
 * 获取我参与的行业
 */
interface IndustryContract {
    interface Presenter: IPresenter<View> {
        fun getIndustry()
    }
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<IndustryBean>)
    }
}
