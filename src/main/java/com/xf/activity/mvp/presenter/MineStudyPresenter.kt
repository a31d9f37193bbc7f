/*
 * Loads three independent pieces of a user's study data: statistics, chart data and a page of
 * study records. Each goes to its own MineStudyContract.View callback: setStatisticsData,
 * setChartData or setRecordData. Every method checks that the view is attached, shows loading,
 * issues one Api request and subscribes a BaseObserver whose success and error paths both dismiss
 * loading first. Nothing here orders or combines the three requests, so the view receives each
 * response whenever it arrives and must accept them in any order.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MineStudyBean
import com.xf.activity.bean.MineStudyChartBean
import com.xf.activity.bean.StudyStatisticsBean
import com.xf.activity.mvp.contract.MineStudyContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 *    我的学习
 */
class MineStudyPresenter : BasePresenter<MineStudyContract.View>(), MineStudyContract.Presenter {
    /**
     * Only uid is sent, and the response is forwarded to the view without being inspected here.
     */
    override fun getStudyStatistics(uid : String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api
            .getService()
            .getMineStudyCount(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                object : BaseObserver<BaseResponse<StudyStatisticsBean>>() {
                    override fun onSuccess(data: BaseResponse<StudyStatisticsBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setStatisticsData(data)
                    }

                    // ExceptionHandle.handleException turns the throwable into a message. Because
                    // arguments are evaluated left to right, errorCode is read after that call has
                    // run for this throwable.
                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(
                            ExceptionHandle.handleException(
                                throwable
                            ), ExceptionHandle.errorCode
                        )
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                }
            )
    }

    /**
     * Same pattern as getStudyStatistics but reports through setChartData, so the view can keep
     * chart and statistics results apart.
     */
    override fun getStudyChart(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api
            .getService()
            .getMineStudyChart(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                object : BaseObserver<BaseResponse<MineStudyChartBean>>() {
                    override fun onSuccess(data: BaseResponse<MineStudyChartBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setChartData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(
                            ExceptionHandle.handleException(
                                throwable
                            ), ExceptionHandle.errorCode
                        )
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                }
            )
    }

    /**
     * The only paged call in this presenter. Page and number are passed straight to
     * getMineStudyRecord, and the records arrive as an ArrayList of MineStudyBean.
     */
    override fun getStudyRecord(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api
            .getService()
            .getMineStudyRecord(uid,page,number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                object : BaseObserver<BaseResponse<ArrayList<MineStudyBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<MineStudyBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setRecordData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(
                            ExceptionHandle.handleException(
                                throwable
                            ), ExceptionHandle.errorCode
                        )
                    }

                    // Calling super first keeps BaseObserver's handling of the subscription before
                    // addSubscription takes the Disposable.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                }
            )
    }
}
