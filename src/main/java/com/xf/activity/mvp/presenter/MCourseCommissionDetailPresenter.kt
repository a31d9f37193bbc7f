/*
 * Fetches one commission record by log id for SPUtils.uid. Unlike MCommissionInfoPresenter, it
 * calls the same endpoint but passes the whole BaseResponse, not just its data, to the view's
 * setResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CommisInfoBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class MCourseCommissionDetailPresenter : BasePresenter<BaseContract.View<CommisInfoBean>>(),
        BaseContract.Presenter<CommisInfoBean> {

    fun commisInfo(logid: String) {
        mRootView?.showLoading()
        Api.request(Api.service.commisInfo(SPUtils.uid,logid),object :BaseShortObserver<BaseResponse<CommisInfoBean>>(this,true)
        {
            override fun onSuccessData(t: BaseResponse<CommisInfoBean>) {
                mRootView?.setResultData(t)
            }
        })

    }
}
