/*
 * Loads CEO data either at the top level or for a chosen sheng_id, shi_id and qu_id. Both paths
 * deliver to the same setCEOData callback, so the view renders either result the same way.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CEODataBean
import com.xf.activity.mvp.contract.CEODataContract
import com.xf.activity.retrofit.BaseResponse

class CEODataPresenter : BasePresenter<CEODataContract.View>(), CEODataContract.Presenter {
    override fun getCEOData(isOnlyToast: Boolean) {
        // When isOnlyToast is set, no loading indicator is shown, and the same flag is passed on
        // to the observer as errorOnlyToast.
        if (!isOnlyToast){
            mRootView?.showLoading()
        }
        Api.request(Api.service.ceoData(),object : BaseShortObserver<BaseResponse<CEODataBean>>(this, dismissLoading = true, errorOnlyToast = isOnlyToast){
            override fun onSuccessData(t: BaseResponse<CEODataBean>) {
                mRootView?.setCEOData(t)
            }

        })

    }

    /**
     * Not declared in the contract, so callers need the concrete presenter type. Unlike
     * getCEOData, it always shows loading and leaves errorOnlyToast at its default.
     */
    fun getNextCEOData(sheng_id: Int, shi_id: Int , qu_id: Int){
        mRootView?.showLoading()
        Api.request(Api.service.ceoNextData(sheng_id,shi_id,qu_id),object : BaseShortObserver<BaseResponse<CEODataBean>>(this, dismissLoading = true){
            override fun onSuccessData(t: BaseResponse<CEODataBean>) {
                mRootView?.setCEOData(t)
            }

        })
    }

}
