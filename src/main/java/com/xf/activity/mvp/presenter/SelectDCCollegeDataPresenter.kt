/*
 * Requests the academy export data for the current user between stime and etime, and delivers the
 * AcademyXlsBean response to a generic BaseContract view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.AcademyXlsBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils
import com.xf.activity.view.CustomProgressDialog

class SelectDCCollegeDataPresenter : BasePresenter<BaseContract.View<AcademyXlsBean>>(), BaseContract.Presenter<AcademyXlsBean> {
    /**
     * outputData is not part of the contract, so callers must hold this concrete presenter type to
     * call it.
     */
    fun outputData(stime: String, etime: String) {
        Api.request(Api.getService().academyXls(SPUtils.getUid(), stime, etime), object : BaseShortObserver<BaseResponse<AcademyXlsBean>>(this@SelectDCCollegeDataPresenter, false, true) {
            override fun onSuccessData(t: BaseResponse<AcademyXlsBean>) {
                CustomProgressDialog.stopLoading()
                mRootView?.setResultData(t)
            }

            // onErrors calls super first to keep the base error handling, then stops the progress
            // dialog as the success path does, so the dialog is closed on either outcome.
            override fun onErrors(e: Throwable) {
                super.onErrors(e)
                CustomProgressDialog.stopLoading()
            }
        }, 300)
    }


}
