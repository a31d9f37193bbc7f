/*
 * Fetches one task's detail by task_id through Api.request and passes the whole BaseResponse to
 * the view's setTaskDetail.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CEOTaskDetailBean
import com.xf.activity.mvp.contract.CeoTaskDetailContract
import com.xf.activity.retrofit.BaseResponse

class CeoTaskDetailPresenter : BasePresenter<CeoTaskDetailContract.View>(), CeoTaskDetailContract.Presenter {
    override fun getTaskDetail(task_id: Int) {
        mRootView?.showLoading()
        val flowable = Api.getService().ceoTaskDetail(task_id)
        // Only onSuccessData is overridden, so failures and any loading teardown are left to
        // BaseShortObserver, which receives this presenter and true.
        Api.request(flowable, object : BaseShortObserver<BaseResponse<CEOTaskDetailBean>>(this, true) {
            override fun onSuccessData(data: BaseResponse<CEOTaskDetailBean>) {
                mRootView?.setTaskDetail(data)
            }
        })
    }
}
