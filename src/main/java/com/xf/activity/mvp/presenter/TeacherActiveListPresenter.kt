/*
 * Loads one page of a teacher's activity list through Api.request and hands the raw response to a
 * generic list view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.TeacherActiveBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class TeacherActiveListPresenter : BasePresenter<BaseListContract.View<List<TeacherActiveBean>>>() {

    fun getList(tid:String?,page:Int){
        if (mRootView != null) {
            mRootView?.showLoading()
        }
        // A null tid is replaced with an empty string, and the first argument 3 and the string
        // "10" are fixed for every call.
        Api.request(Api.service.famousCourseActive(3,SPUtils.uid,tid?:"",page,"10"),object : BaseShortObserver<BaseResponse<List<TeacherActiveBean>>>(this,true){
            override fun onSuccessData(t: BaseResponse<List<TeacherActiveBean>>) {
                mRootView?.setListResultData(t)
            }
        })
    }

}
