/*
 * Declares a commission contract. The Presenter only loads the index, while the View also has
 * setters for setTiXianResultData and bindWxResult responses.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CommissionIndexBean
import com.xf.activity.retrofit.BaseResponse

interface MineCommissionContract {
    interface View : IBaseView {
        /**
         * This setter takes the bean directly, not wrapped in BaseResponse.
         */
        fun setResultData(data: CommissionIndexBean)
        fun setTiXianResultData(data: BaseResponse<Any>)
        fun bindWxResult(data: BaseResponse<Any>)
    }
    interface Presenter : IPresenter<View> {
        fun getCommisIndex()
    }
}
