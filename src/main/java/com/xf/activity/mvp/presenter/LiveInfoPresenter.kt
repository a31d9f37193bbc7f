/*
 * Fetches a live item's detail for the current user and passes the full response to the view's
 * setDetailResultData, using the same request as LiveDetailPresenter.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.LiveDescData
import com.xf.activity.mvp.contract.LiveInfoContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

/**
 * 直播详情
 */
class LiveInfoPresenter : BasePresenter<LiveInfoContract.View>(), LiveInfoContract.Presenter {
    /**
     * Unlike LiveDetailPresenter.getDetailData, no showLoading call precedes this request.
     */
    override fun getDetailData(liveId: String) {
        Api.request(Api.getService().liveInfo(SPUtils.getUid(), liveId),
                object : BaseShortObserver<BaseResponse<LiveDescData>>(this, true) {
                    override fun onSuccessData(t: BaseResponse<LiveDescData>) {
                        mRootView?.setDetailResultData(t)
                    }

                })
    }
}
