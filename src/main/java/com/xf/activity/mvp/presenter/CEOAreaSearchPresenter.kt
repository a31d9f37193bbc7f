/*
 * Searches the CEO area list by region ids and text, using the sid stored in SPUtils, and passes
 * the results to the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CEONextListBean
import com.xf.activity.mvp.contract.CEOAreaSearchContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class CEOAreaSearchPresenter : BasePresenter<CEOAreaSearchContract.View>(), CEOAreaSearchContract.Presenter {

    override fun getCEOAreaSearch(sheng_id: Int,shi_id: Int,qu_id: Int,content: String) {
        mRootView?.showLoading()
        Api.request(Api.getService().searchCeoAreaList(SPUtils.sid, sheng_id, shi_id, qu_id, content), object : BaseShortObserver<BaseResponse<List<CEONextListBean>>>(this, true) {
            // results are delivered in onSuccess
            override fun onSuccessData(t: BaseResponse<List<CEONextListBean>>) {
            }

            // By overriding onSuccess directly, this closes the loading indicator and passes the
            // full response to setResultData.
            override fun onSuccess(data: BaseResponse<List<CEONextListBean>>) {
                println("---onSuccess-----" + data + "---------")
                mRootView?.dismissLoading()
                mRootView?.setResultData(data)
            }

            // On failure, only the loading indicator is closed; unlike presenters that call
            // showError, this sends the view no error message or code.
            override fun onError(e: Throwable) {
                println("---onError----------")
                mRootView?.dismissLoading()
            }
        })
    }

}
