/*
 * Loads the publicity data for a training camp live stream, identified by liveId, uid and cid, and
 * passes it to the view through setLiveDetailResultData. The request runs through Api.request with
 * a BaseShortObserver tied to this presenter.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.TrainingCampLiveData
import com.xf.activity.mvp.contract.TrainingCampLiveDescContract
import com.xf.activity.retrofit.BaseResponse

class TrainingCampLiveDescPresenter : BasePresenter<TrainingCampLiveDescContract.View>(), TrainingCampLiveDescContract.Presenter {

    /**
     * cid 直播分类
     * uid 用户id
     * liveId 直播id
     */
    override fun getTrainingCampLiveData(liveId: String, uid: String , cid: String) {
        // There is no checkViewAttached call here, unlike the BaseObserver presenters, and
        // showLoading is skipped silently when no view is set.
        mRootView?.showLoading()
        // Only onSuccessData is overridden, so every other outcome is left to BaseShortObserver as
        // constructed with this presenter and true.
        Api.request(Api.service.livePublicity(liveId,uid,cid), object : BaseShortObserver<BaseResponse<TrainingCampLiveData>>(this, true) {
            override fun onSuccessData(data: BaseResponse<TrainingCampLiveData>) {
                mRootView?.setLiveDetailResultData(data)
            }
        })
    }

}
