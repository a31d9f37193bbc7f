/*
 * Loads one page of live items of a given type for the current user and hands the list response to
 * a generic list view through setListResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.LiveListData
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

import java.util.ArrayList

/**
 * 直播列表
 */
class LiveListPresenter : BasePresenter<BaseListContract.View<ArrayList<LiveListData>>>(),
        BaseListContract.Presenter<ArrayList<LiveListData>> {
    /**
     * Shows loading, then requests with the user id, the type, a fixed "10" and the page number.
     * The page value is passed through unchanged.
     */
    fun getListData(page: Int, type: String) {
        mRootView?.showLoading()
        Api.request(Api.getService().liveList(SPUtils.getUid(), type, "10", page),
                object : BaseShortObserver<BaseResponse<ArrayList<LiveListData>>>(this, true) {
                    override fun onSuccessData(t: BaseResponse<ArrayList<LiveListData>>) {
                        mRootView?.setListResultData(t)
                    }
                })
    }
}
