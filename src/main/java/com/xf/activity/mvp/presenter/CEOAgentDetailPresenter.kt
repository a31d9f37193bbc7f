/*
 * Loads one agent's detail page by aid and page number, shows loading first, and passes the whole
 * response to setAgentDetail.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CEOAgentDetailBean
import com.xf.activity.mvp.contract.CEOAgentDetailContract
import com.xf.activity.retrofit.BaseResponse

class CEOAgentDetailPresenter : BasePresenter<CEOAgentDetailContract.View>(), CEOAgentDetailContract.Presenter {

    override fun getAgentDetail(aid: Int, page: Int) {
        mRootView?.showLoading()
        // The fixed "10" is sent with every page request. Only onSuccessData is overridden, so
        // other outcomes are left to BaseShortObserver.
        Api.request(Api.getService().ceoAgentDetail(aid,page,"10"), object : BaseShortObserver<BaseResponse<CEOAgentDetailBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<CEOAgentDetailBean>) {
                mRootView?.setAgentDetail(t)
            }
        })
    }

}
