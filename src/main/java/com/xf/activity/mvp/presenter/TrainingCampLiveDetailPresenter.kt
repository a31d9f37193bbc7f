/*
 * Fetches training-camp live data for a view through three requests, each handing the raw
 * BaseResponse to a different view setter. Two requests hit the same liveCampInfo endpoint, one
 * with a page size (number) and one without, and deliver to seTrainingCampLiveDetailData and
 * setLiveDetailResultData respectively. The third calls barCampInfo for the catalog. Each call
 * shows loading first and reaches the view only through mRootView?., so a detached view simply
 * drops the result.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.TrainingCampLiveDetailData
import com.xf.activity.bean.TrainingCampLiveItemDetailData
import com.xf.activity.mvp.contract.TrainingCampLiveDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle

class TrainingCampLiveDetailPresenter : BasePresenter<TrainingCampLiveDetailContract.View>(), TrainingCampLiveDetailContract.Presenter {
    override fun geTrainingCampLiveDetailData(
        uid: String,
        liveId: String, page: String, number: String
    ) {
        checkViewAttached()
        mRootView?.showLoading()
        // The service takes liveId before uid, the reverse of this method's parameter order; keep
        // that swap if either signature changes.
        Api.request(Api.service.liveCampInfo(liveId, uid, page, number),
            object :  BaseShortObserver<BaseResponse<TrainingCampLiveDetailData>>(this, true) {
                override fun onSuccessData(data: BaseResponse<TrainingCampLiveDetailData>) {
                    mRootView?.seTrainingCampLiveDetailData(data)
                }
            }
        )
    }

    
    /**
     * There is no checkViewAttached call here, so the request is sent whatever the view state;
     * only the null-safe mRootView calls guard the callbacks.
     */
    override fun getTrainingCampLiveData(liveId: String, uid: String, page: String) {
        mRootView?.showLoading()
        Api.request(Api.service.liveCampInfo(liveId, uid, page),
            object : BaseShortObserver<BaseResponse<TrainingCampLiveDetailData>>(this, true) {
                override fun onSuccessData(data: BaseResponse<TrainingCampLiveDetailData>) {
                    mRootView?.setLiveDetailResultData(data)
                }
            }
        )
    }

    
    override fun getTrainingCampLiveCatalog(uid: String, liveId: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.request(Api.service.barCampInfo(liveId, uid),
            object : BaseShortObserver<BaseResponse<TrainingCampLiveItemDetailData>>(this, true) {
                override fun onSuccessData(data: BaseResponse<TrainingCampLiveItemDetailData>) {
                    mRootView?.setTrainingCampLiveCatalog(data)
                }
                // This override handles the error in full: loading is dismissed first, then the
                // converted message and ExceptionHandle.errorCode go to showError.
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }
            }
        )
    }
}
