/*
 * Sends three contact-screen requests through Api.request, each with a BaseShortObserver bound to
 * this presenter, and hands successful responses back to the attached view. getContacts loads the
 * contact data, while taskNotice and pushNotice submit a task or a notice for a target_id. Results
 * reach the view only through mRootView, so a response that arrives when mRootView is null is
 * dropped by the safe calls.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CeoContactsBean
import com.xf.activity.mvp.contract.CEOContactsContract
import com.xf.activity.retrofit.BaseResponse

/**
 * Every request here calls showLoading first and passes dismissLoading = true to its observer, so
 * the two stay in step.
 */
class CEOContactsPresenter : BasePresenter<CEOContactsContract.View>(), CEOContactsContract.Presenter {
    override fun getContacts(uid: String) {
        mRootView?.showLoading()
        Api.request(Api.service.getContacts(uid),
            object : BaseShortObserver<BaseResponse<CeoContactsBean>>(this,dismissLoading = true){
                override fun onSuccessData(t: BaseResponse<CeoContactsBean>) {
                    // Only the data payload is passed on, unlike the two submit calls below, which
                    // hand over the whole response.
                    mRootView?.setResult(t.data)
                }
            })
    }

    override fun taskNotice(uid: String, target_id: String, task_id: String, start_time: String, end_time: String, task_number: String, place_times: String, people_number: String, word: String) {
        mRootView?.showLoading()
        // The nine strings are forwarded to addTask in the order they arrive, so callers must keep
        // that order.
        Api.request(Api.service.addTask(uid,target_id,task_id,start_time,end_time,task_number,place_times,people_number,word),
            object : BaseShortObserver<BaseResponse<Any>>(this, dismissLoading = true){
                override fun onSuccessData(t: BaseResponse<Any>) {
                    // Shares setPushResult with pushNotice, so the view gets the same callback for
                    // either submission.
                    mRootView?.setPushResult(t)
                }
            })
    }

    override fun pushNotice(uid: String, target_id: String, title: String, content: String) {
        mRootView?.showLoading()
        Api.request(Api.service.pushNotice(uid,target_id,title,content),
            object : BaseShortObserver<BaseResponse<Any>>(this, dismissLoading = true){
                override fun onSuccessData(t: BaseResponse<Any>) {
                    mRootView?.setPushResult(t)
                }
            })
    }
}
