/*
 * Requests a teacher's course videos and passes the response to the attached list view through
 * setListResultData. The request runs through Api.request with a BaseShortObserver tied to this
 * presenter.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.RecommendTeacherBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class TeacherVideoListPresenter : BasePresenter<BaseListContract.View<List<RecommendTeacherBean.Course>>>() {

    fun getList(tid: String?, page: Int) {
        // A null or blank tid returns before showLoading, so neither a loading state nor a request
        // happens.
        if (tid.isNullOrBlank()) return
        mRootView?.showLoading()
        // tid!! cannot fail because of the blank check above; the leading 1 and the page size
        // "10000" are fixed.
        Api.request(Api.service.famousCourseVideo(1, SPUtils.uid, tid!!, page, "10000"), object : BaseShortObserver<BaseResponse<List<RecommendTeacherBean.Course>>>(this, true) {
            override fun onSuccessData(t: BaseResponse<List<RecommendTeacherBean.Course>>) {
                mRootView?.setListResultData(t)
            }
        })
    }

}
