/*
 * Loads one activity's detail and submits the activity release form. Each is a service call moved
 * between threads by SchedulerUtils.ioToMain and observed by a BaseObserver. Both follow the same
 * order: check the view is attached, show loading, then dismiss loading on success or error before
 * passing the response, or the handled error message and ExceptionHandle.errorCode, to the view.
 * Each subscription is recorded with the presenter through addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ActiveDetailBean
import com.xf.activity.mvp.contract.ActiveReleaseContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 * 活动发布页
 */
class ActiveReleasePresenter : BasePresenter<ActiveReleaseContract.View>(),ActiveReleaseContract.Presenter {

    /**
     * aid identifies the activity. The whole BaseResponse, not just its data, goes to
     * setDetailResultData.
     */
    override fun getActiveDetail(aid: String) {
        checkViewAttached()
        mRootView?.showLoading()

        Api.getService().getActiveDetail(aid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ActiveDetailBean>>() {
                override fun onSuccess(data: BaseResponse<ActiveDetailBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setDetailResultData(data)
                }

                // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode is read
                // after handleException has run on this throwable.
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                // super.onSubscribe runs first, so BaseObserver's own handling happens before the
                // disposable is recorded.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * All sixteen form strings go to releaseActive unchanged and in the same order. The payload
     * type is Any, so the view receives the raw BaseResponse.
     */
    override fun activeRelease(uid:String,  poster_img: String,  cover_img: String,  title: String,   start_time: String,
                               end_time: String,  address: String,  city: String, money: String, activity_num: String,  suit: String,
                               label: String,  content: String,  img_jsonstr: String, type: String, aid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().releaseActive(uid,  poster_img, cover_img , title, start_time ,end_time,
            address ,city, money ,  activity_num,  suit,  label, content,  img_jsonstr,  type,  aid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

}
