/*
 * Loads one page of the user's knowledge entries, with the page size fixed at the string "10", and
 * passes the wrapped list to setListResultData. Loading is shown before the request; handling
 * beyond success stays in BaseShortObserver.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.KnowledgeListBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class KnowledgeListPresenter : BasePresenter<BaseListContract.View<List<KnowledgeListBean>>>() {

    fun getList(page: Int) {
        mRootView?.showLoading()
        Api.request(Api.service.knowledgeList(SPUtils.uid, page, "10"),
                object : BaseShortObserver<BaseResponse<List<KnowledgeListBean>>>(this, true) {
                    override fun onSuccessData(t: BaseResponse<List<KnowledgeListBean>>) {
                        mRootView?.setListResultData(t)
                    }
                })
    }
}
