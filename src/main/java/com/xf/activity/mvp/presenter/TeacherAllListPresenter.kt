/*
 * Loads one page of famousCourseAll results for a teacher id through Api.request and passes the
 * response to setResultAllData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.TeacherAllBean
import com.xf.activity.mvp.contract.TeacherAllListContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class TeacherAllListPresenter : BasePresenter<TeacherAllListContract.View>() ,TeacherAllListContract.Presenter{

    override fun getSearchAllResult(tid: String?, page: Int) {
        // A null or blank tid ends the call before loading is shown, so no request is made and the
        // view gets no callback at all.
        if (tid.isNullOrBlank()){
            return
        }
        if (mRootView != null) {
            mRootView?.showLoading()
        }
        Api.request(Api.service.famousCourseAll(0,SPUtils.uid,tid?:"",page,"10"),object : BaseShortObserver<BaseResponse<TeacherAllBean>>(this,true){
            override fun onSuccessData(t: BaseResponse<TeacherAllBean>) {
                mRootView?.setResultAllData(t)
            }
        })
    }
}
