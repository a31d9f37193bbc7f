/*
 * Fetches one commission record by its log id for the current user (SPUtils.uid) and passes only
 * the response's data, not the whole response, to the view's setResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CommisInfoBean
import com.xf.activity.mvp.contract.MineCommissionInfoContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class MCommissionInfoPresenter : BasePresenter<MineCommissionInfoContract.View>(), MineCommissionInfoContract.Presenter {

    override fun commisInfo(logid: String) {
        mRootView?.showLoading()
        Api.request(Api.service.commisInfo(SPUtils.uid,logid),object :BaseShortObserver<BaseResponse<CommisInfoBean>>(this,true)
        {
            override fun onSuccessData(t: BaseResponse<CommisInfoBean>) {
                mRootView?.setResultData(t.data)
            }
        })
    }

}
