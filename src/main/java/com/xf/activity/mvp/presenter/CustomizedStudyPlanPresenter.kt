/*
 * Loads label lists and adds chosen labels through Api.request with a BaseShortObserver, not by
 * subscribing directly. getLabelTop and getLabelIndex both deliver t.data to onLabelTopResult, so
 * the view handles top-level and child labels through one callback.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.LabelTopBean
import com.xf.activity.mvp.contract.CustomizedStudyPlanContract
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

class CustomizedStudyPlanPresenter : BasePresenter<CustomizedStudyPlanContract.View>(), CustomizedStudyPlanContract.Presenter {
    override fun getLabelIndex(ids: String) {
        mRootView?.showLoading()
        Api.request(Api.service.labelChild(ids),object:BaseShortObserver<BaseResponse<ArrayList<LabelTopBean>>>(this,true) {
            override fun onSuccessData(t: BaseResponse<ArrayList<LabelTopBean>>) {
                // Only t.data reaches the view; the rest of the BaseResponse is not passed on.
                mRootView?.onLabelTopResult(t.data)
            }
        })
    }

    override fun addLabel(label_ids: String, label_type: Int) {
        // Calls no showLoading and builds the observer with (this, false, true) instead of (this,
        // true). On success the view gets back the label_ids that were sent, not anything taken
        // from the response.
        Api.request(Api.service.labelAdd(label_ids,label_type),object :BaseShortObserver<BaseResponse<Any>>(this,false,true){
            override fun onSuccessData(t: BaseResponse<Any>) {
                mRootView?.addLabelSuccess(label_ids)
            }
        })
    }

    override fun getLabelTop() {
        mRootView?.showLoading()
        Api.request(Api.service.labelTop(),object:BaseShortObserver<BaseResponse<ArrayList<LabelTopBean>>>(this,true) {
            override fun onSuccessData(t: BaseResponse<ArrayList<LabelTopBean>>) {
                mRootView?.onLabelTopResult(t.data)
            }
        })
    }

}
