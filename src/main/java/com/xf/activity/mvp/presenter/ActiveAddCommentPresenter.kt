/*
 * Sends offlineComment with sender, content and oid through Api.request, using a BaseShortObserver
 * bound to this presenter; only the success path is handled here, forwarding the whole response to
 * setResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.retrofit.BaseResponse

/**
 * @description : 活动评论 Presenter
 */
class ActiveAddCommentPresenter : BasePresenter<BaseContract.View<Any>>(), BaseContract.Presenter<Any> {

    fun offlineComment(sender: String, content: String, oid: String) {
        Api.request(Api.service.offlineComment(sender, content, oid),
            object : BaseShortObserver<BaseResponse<Any>>(this, false, true) {
                override fun onSuccessData(t: BaseResponse<Any>) {
                    mRootView?.setResultData(t)
                }
            }
        )
    }
}
