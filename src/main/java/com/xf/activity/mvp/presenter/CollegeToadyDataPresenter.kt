/*
 * Loads a page of today's academy study entries for a company id and hands successful list
 * responses to the view's setListResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.AcademyTodayData
import com.xf.activity.retrofit.BaseResponse

class CollegeToadyDataPresenter : BasePresenter<BaseListContract.View<List<AcademyTodayData>>>(), BaseListContract.Presenter<List<AcademyTodayData>> {


    /**
     * 获取商学院今日学习
     */
    fun getListData(comid:String,page: Int){
        // Loading is always shown, and this presenter does not call dismissLoading itself.
        mRootView?.showLoading()
        // The third argument is fixed to "10" regardless of page.
        Api.request(Api.getService().academyToday(comid, page, "10"),
            object :BaseShortObserver<BaseResponse<List<AcademyTodayData>>>(this, true){
                override fun onSuccessData(t: BaseResponse<List<AcademyTodayData>>) {
                    mRootView?.setListResultData(t)
                }
            })
    }
}
