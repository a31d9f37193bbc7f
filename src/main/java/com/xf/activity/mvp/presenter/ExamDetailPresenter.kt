/*
 * Fetches one page of staff exam details for a company and course, ten items per request. It hands
 * the list to the view through the shared list contract's setListResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.ExamDetailBean
import com.xf.activity.retrofit.BaseResponse

/**
 * 效果：考试详情
 */
class ExamDetailPresenter : BasePresenter<BaseListContract.View<List<ExamDetailBean>>>(),
        BaseListContract.Presenter<List<ExamDetailBean>> {

      /**
       * The page size is sent as the string "10". The loader is shown here, but hiding it and
       * handling failures are left to BaseShortObserver.
       */
      fun getListData(comid: String, courseid: String, page: Int) {
        mRootView?.showLoading()
        Api.request(Api.service.companyStaffExamDetail(comid, courseid, page, "10"), object : BaseShortObserver<BaseResponse<List<ExamDetailBean>>>(this, true) {
            override fun onSuccessData(t: BaseResponse<List<ExamDetailBean>>) {
                mRootView?.setListResultData(t)
            }
        })
    }


}
