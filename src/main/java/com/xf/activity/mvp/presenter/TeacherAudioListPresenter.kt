/*
 * Requests one page of a teacher's audio list and passes the whole response to the attached list
 * view. The view is told to show loading first, then Api.request runs the call with a
 * BaseShortObserver tied to this presenter, whose onSuccessData forwards the result.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.AudioListBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils
import com.xf.activity.base.BasePresenter

class TeacherAudioListPresenter : BasePresenter<BaseListContract.View<List<AudioListBean>>>() {

    fun getList(tid: String?, page: Int) {
        mRootView?.showLoading()
        // A null tid is sent as an empty string, and the leading 2 and the page size "10" are
        // fixed for every call.
        Api.request(Api.service.famousCourseAudio(2, SPUtils.uid, tid ?: "", page, "10"), object : BaseShortObserver<BaseResponse<List<AudioListBean>>>(this, true) {
            override fun onSuccessData(t: BaseResponse<List<AudioListBean>>) {
                mRootView?.setListResultData(t)
            }
        })
    }

}
