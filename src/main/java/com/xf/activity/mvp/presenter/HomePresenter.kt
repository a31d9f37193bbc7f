/*
 * Drives the main home screen: the unread message count, a paged like feed, the home content with
 * and without a screen filter, and ordering a time-limited course. Each method subscribes to one
 * service call and forwards the outcome to a HomeContract view. None calls checkViewAttached, so
 * with no view attached the safe calls on mRootView just skip the update. Only the screen-filtered
 * home load shows and dismisses a loading indicator, and every subscription's Disposable is
 * recorded with addSubscription.
 */
package com.xf.activity.mvp.presenter

import android.view.Gravity

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.bean.HomeUnreadBean
import com.xf.activity.bean.LikeNewBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.ToastUtils

import io.reactivex.disposables.Disposable

class HomePresenter : BasePresenter<HomeContract.View>(), HomeContract.Presenter {

    override fun getUnReadNum() {
        Api.service.user_msg()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<HomeUnreadBean>>() {
                override fun onSuccess(data: BaseResponse<HomeUnreadBean>) {
                    // Only message_amount is taken from the unwrapped response; the view is not
                    // given the rest of the HomeUnreadBean.
                    mRootView?.onRequestUnReadNum(data.data.message_amount)
                }

                // A failed count request sends nothing to the view, unlike the other methods here,
                // which all call showError.
                override fun onErrors(throwable: Throwable) {

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)

                    addSubscription(d)
                }

            })
    }

    override fun getLike(number: String, page: Int) {
        Api.service.getLikeV2019(number, page)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<LikeNewBean>>() {
                override fun onSuccess(data: BaseResponse<LikeNewBean>) {
                    // The view gets only the items list of the page, not the response wrapper, so
                    // any paging state rests with the caller that chose page.
                    mRootView?.setLikeData(data.data.items)
                }

                override fun onErrors(throwable: Throwable) {

                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    override fun getHome() {
        Api.service.getHomeV2019("8")
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<HomeNewBean>>() {
                override fun onSuccess(data: BaseResponse<HomeNewBean>) {
                    mRootView?.setHomeData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * This overload passes screen back along with the data, so the view can match a result to the
     * filter it asked for; the unfiltered getHome calls setHomeData without it.
     */
    override fun getHome(screen: String) {
        mRootView?.showLoading()
        Api.service.getHomeNiewV2019("12",screen)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<HomeNewBean>>() {
                override fun onSuccess(data: BaseResponse<HomeNewBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setHomeData(data,screen)
                }

                // Loading is dismissed on both the success and the error path, so the indicator
                // does not remain after a failure.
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

    /**
     * The server's message is toasted at the center of the screen before orderSuccess echoes the
     * same course_time_limit_id back, which lets the view update that entry.
     */
    override fun courseLimitOrder(course_time_limit_id:Int){
        Api.service.courseTimeLimitAdd(course_time_limit_id).compose(SchedulerUtils.ioToMain())
            .subscribe(object :BaseObserver<BaseResponse<Any>>(){
                override fun onSuccess(data: BaseResponse<Any>) {
                    ToastUtils.showCustomToast(data.message,Gravity.CENTER)
                    mRootView?.orderSuccess(course_time_limit_id)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }
}
