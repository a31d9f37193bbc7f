/*
 * Declares a contract that loads one commission record by logid. The View gets the bare
 * CommisInfoBean, without a BaseResponse wrapper.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CommisInfoBean

interface MineCommissionInfoContract {
    interface View : IBaseView {
        fun setResultData(data: CommisInfoBean)
    }
    interface Presenter : IPresenter<View> {
        fun commisInfo(logid: String)
    }
}
