/*
 * Loads, pins or unpins, and deletes a single knowledge entry for the user in SPUtils.uid. Each
 * method hands a service call to Api.request with a BaseShortObserver built on this presenter and
 * overrides only onSuccessData, leaving other outcomes to that observer. Detail goes to the view;
 * top and delete toast the server message, then update the view or broadcast the deletion and
 * close the screen.
 */
package com.xf.activity.mvp.presenter

import android.app.Activity

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.KnowledgeListBean
import com.xf.activity.bean.event.KnowLedgeDelEvent
import com.xf.activity.mvp.contract.KnowLedgeDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

import org.greenrobot.eventbus.EventBus

class KnowLedgeDetailPresenter : BasePresenter<KnowLedgeDetailContract.View<KnowledgeListBean>>(),
        KnowLedgeDetailContract.Presenter<KnowledgeListBean> {
    fun knowledgeDetail(kid: String) {
        mRootView?.showLoading()
        Api.request(Api.service.knowledgeDetail(SPUtils.uid, kid), object : BaseShortObserver<BaseResponse<KnowledgeListBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<KnowledgeListBean>) {
                mRootView?.setResultData(t)
            }
        })
    }

    fun knowledgeTop(kid: String, is_top: Int) {
        Api.request(Api.service.knowledgeTop(SPUtils.uid, kid, is_top), object : BaseShortObserver<BaseResponse<Any>>(this, false, true) {
            override fun onSuccessData(t: BaseResponse<Any>) {
                ToastUtils.showCustomToast(t.message)
                // The same is_top sent to the server is echoed to the view, so the view changes
                // only after a successful call.
                mRootView?.onAfterTop(is_top)
            }
        })
    }

    fun knowledgeDel(activity: Activity, kid: String) {
        Api.request(Api.service.knowledgeDel(SPUtils.uid, kid), object : BaseShortObserver<BaseResponse<Any>>(this, false, true) {
            override fun onSuccessData(t: BaseResponse<Any>) {
                ToastUtils.showCustomToast(t.message)
                // The event carries kid so subscribers can drop the deleted entry; the passed
                // Activity is finished afterwards.
                EventBus.getDefault().post(KnowLedgeDelEvent(kid))
                activity.finish()
            }
        })
    }
}
