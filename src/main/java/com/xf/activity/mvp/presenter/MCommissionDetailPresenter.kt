/*
 * Fetches one commission log entry. moneyInfo reads the current uid from SPUtils, sends it with
 * logid through Api.request after showing loading, and passes the response to setResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.MoneyInfoBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class MCommissionDetailPresenter : BasePresenter<BaseContract.View<MoneyInfoBean>>(), BaseContract.Presenter<MoneyInfoBean> {
    fun moneyInfo(logid: String) {
        mRootView?.showLoading()
        Api.request(Api.getService().moneyInfo(SPUtils.uid, logid), object : BaseShortObserver<BaseResponse<MoneyInfoBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<MoneyInfoBean>) {
                mRootView?.setResultData(t)
            }
        })
    }

}
