/*
 * Declares a training-camp live catalog lookup by user id and liveId. The view receives a
 * TrainingCampLiveItemDetailData wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.TrainingCampLiveItemDetailData
import com.xf.activity.retrofit.BaseResponse

interface TrainingCampCatalogContract {
    interface Presenter : IPresenter<View> {
        fun getTrainingCampLiveCatalog(uid: String, liveId: String)
    }

    interface View : IBaseView {
        fun setTrainingCampLiveCatalog(baseResponse: BaseResponse<TrainingCampLiveItemDetailData>)
    }
}
