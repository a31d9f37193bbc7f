/*
 * Loads the VIP category list for the given type and hands it to the attached view. The loading
 * state is shown first, and the request is sent with an empty parameter map while type may be
 * null.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.VipClassifyBean
import com.xf.activity.retrofit.BaseResponse

class VipClassifyPresenter : BasePresenter<BaseContract.View<VipClassifyBean>>(), BaseContract.Presenter<VipClassifyBean> {

    fun getVipV2Classify(type: String?) {
        mRootView?.showLoading()
        Api.request(Api.service.vipV2Classify(mapOf(), type), object : BaseShortObserver<BaseResponse<VipClassifyBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<VipClassifyBean>) {
                mRootView?.setResultData(t)
            }
        })
    }
}
