/*
 * Fetches study reports for a report screen, either one report by id or a paged list for a given
 * uid. Both methods check that the view is attached, show loading, and subscribe a BaseObserver
 * whose Disposable goes to addSubscription. On either outcome they dismiss loading before handing
 * the view the response or an error mapped by ExceptionHandle.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.StudyReportBean
import com.xf.activity.mvp.contract.StudyReportContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class StudyReportPresenter : BasePresenter<StudyReportContract.View>() ,StudyReportContract.Presenter{

    /**
     * Single-report lookup. The result goes to setDetailResultData, kept apart from setResultData
     * so the view can tell a detail response from a list page.
     */
    override fun getStudyReportDetail(id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getStudyReportDetail(id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<StudyReportBean>>() {
                    override fun onSuccess(data: BaseResponse<StudyReportBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setDetailResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                    }
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    /**
     * Unlike StudyPresenter.getStudy, the uid is supplied by the caller rather than read from
     * SPUtils, and page and number are passed straight through. The list arrives as an ArrayList
     * of StudyReportBean.
     */
    override fun getStudyReport(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getStudyReport(uid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<StudyReportBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<StudyReportBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                    }
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }
}
