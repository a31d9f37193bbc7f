/*
 * Requests academy data for a user and page through Api.request with a BaseShortObserver, and
 * passes successful responses to the view's setResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.AcademyData
import com.xf.activity.retrofit.BaseResponse

class CollegeDataPresenter : BasePresenter<BaseContract.View<AcademyData>>(), BaseContract.Presenter<AcademyData>  {


    fun academyData(uid:String,page:Int,isShowLoading:Boolean,isOnlyToast:Boolean){
        // Loading is optional here, and this presenter never calls dismissLoading itself.
        if(isShowLoading){
            mRootView?.showLoading()
        }
        // The third argument is fixed to "7" for every call.
        Api.request(Api.getService().academyData(uid, page, "7"),
            object : BaseShortObserver<BaseResponse<AcademyData>>(this,true,isOnlyToast){
                override fun onSuccessData(t: BaseResponse<AcademyData>) {
                    mRootView?.setResultData(t)
                }
            })
    }

}
