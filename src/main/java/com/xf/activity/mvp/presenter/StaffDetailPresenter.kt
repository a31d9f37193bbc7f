/*
 * Loads a staff member's details for the StaffDetailContract view and runs two actions on that
 * staff entry: an activation reminder and deletion. Only getStaffDetail checks for an attached
 * view and reports to it. The other two report by toast, and delStaff also posts refresh events
 * over EventBus and closes the Activity it was given. Every request uses the Api service,
 * SchedulerUtils.ioToMain and a BaseObserver that passes its Disposable to addSubscription.
 */
package com.xf.activity.mvp.presenter

import android.app.Activity

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.StaffDetailBean
import com.xf.activity.bean.event.DelStaffRefreshEvent
import com.xf.activity.bean.event.RefreshActivityEvent
import com.xf.activity.mvp.contract.StaffDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.mine.MMemberManagerActivity
import com.xf.activity.util.ToastUtils

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class StaffDetailPresenter : BasePresenter<StaffDetailContract.View>(), StaffDetailContract.Presenter {
    override fun getStaffDetail(comid: String) {
        checkViewAttached()
        // Loading is shown before the request and dismissed in both onSuccess and onErrors, so the
        // indicator closes on either outcome.
        mRootView?.showLoading()
        Api.getService().getStaffDetail(comid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<StaffDetailBean>>() {
                    override fun onSuccess(data: BaseResponse<StaffDetailBean>) {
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

    /**
     *  一键激活提醒
     */
    fun companyRemindActivate(comid: String) {
        // No view is used here. The toast shows either the server message from data.getMessage()
        // or the handled error text.
        Api.getService().companyRemindActivate(comid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        ToastUtils.showCustomToast(data.getMessage())
                    }

                    override fun onErrors(throwable: Throwable) {
                        ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * The Activity to close is passed in by the caller rather than reached through mRootView.
     */
    fun delStaff(activity: Activity, comid: String) {
        Api.getService().delStaff(comid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        ToastUtils.showCustomToast(data.getMessage())
                        // Both events are posted before finish, so listeners learn of the removal
                        // before this screen closes. RefreshActivityEvent carries
                        // MMemberManagerActivity's simple name, and DelStaffRefreshEvent carries
                        // the deleted comid.
                        EventBus.getDefault().post(RefreshActivityEvent(MMemberManagerActivity::class.java.simpleName))
                        EventBus.getDefault().post(DelStaffRefreshEvent(comid))
                        activity.finish()
                    }

                    override fun onErrors(throwable: Throwable) {
                        // On failure no event is posted and the activity stays open; only the
                        // handled error text is toasted.
                        ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })

    }
}
