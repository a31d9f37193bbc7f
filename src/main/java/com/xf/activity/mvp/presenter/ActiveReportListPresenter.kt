/*
 * Fetches the user's signed-up activity list page by page and hands the whole response to a
 * generic list view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ActiveNewBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

/**
 * 微研究-活动报名
 */
class ActiveReportListPresenter : BasePresenter<BaseListContract.View<List<ActiveNewBean.Koubei>>>(){


    /**
     * type selects which list myStudySignUpActivity returns. Page size is fixed at "10", and
     * loading is shown on every call, later pages included.
     */
    fun getMyTaskList(type:Int,page:Int){
        mRootView?.showLoading()
        Api.request(Api.getService().myStudySignUpActivity(type,SPUtils.uid,page,"10"),object :BaseShortObserver<BaseResponse<List<ActiveNewBean.Koubei>>>(this,true){
            override fun onSuccessData(t:BaseResponse<List<ActiveNewBean.Koubei>>) {
                mRootView?.setListResultData(t)
            }
        })
    }

}
