/*
 * Declares a training-camp live detail contract with three presenter requests and three view
 * callbacks; each callback receives the whole BaseResponse wrapper rather than unwrapped data.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.TrainingCampLiveDetailData
import com.xf.activity.bean.TrainingCampLiveItemDetailData
import com.xf.activity.retrofit.BaseResponse

/**
  @description :MVP 直播训练营直播详情 Contract
 **/
interface TrainingCampLiveDetailContract {

    interface View : IBaseView {
        fun setTrainingCampLiveCatalog(data: BaseResponse<TrainingCampLiveItemDetailData>)
        fun setLiveDetailResultData(data: BaseResponse<TrainingCampLiveDetailData>)
        fun seTrainingCampLiveDetailData(data: BaseResponse<TrainingCampLiveDetailData>)
    }

    interface Presenter : IPresenter<View> {
        fun getTrainingCampLiveCatalog(uid:String,liveId:String)
        /**
         * The argument order here is liveId then uid, the reverse of the other two requests, so
         * callers must match it.
         */
        fun getTrainingCampLiveData(liveId:String,uid:String,page:String)
        fun geTrainingCampLiveDetailData(uid:String,liveId:String,page:String,number:String)
    }
}
