/*
 * Declares a training-camp live detail contract: one presenter request taking liveId, uid and cid,
 * and one view callback that receives the whole BaseResponse around TrainingCampLiveData.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.TrainingCampLiveData
import com.xf.activity.retrofit.BaseResponse

/**
  @description :MVP 直播训练营直播详情 Contract
 **/
interface TrainingCampLiveDescContract {

    interface View : IBaseView {
        fun setLiveDetailResultData(data: BaseResponse<TrainingCampLiveData>)
    }

    interface Presenter : IPresenter<View> {
        fun getTrainingCampLiveData(liveId:String,uid:String,cid:String)
    }
}
