/*
 * Runs several separate requests for the main screen: link data, device and version reports, popup
 * content, the user's groups, an icon setting and a usage record. Each builds its request from
 * Api.getService(), moves it through SchedulerUtils.ioToMain() and registers its Disposable
 * through addSubscription. The methods do not share any state or depend on each other's order.
 * Only getThreeLinkData, getPhoneInfo and submitVersion call checkViewAttached first. Results
 * reach the view through mRootView?, several methods ignore errors entirely, and useRecordRequest
 * and submitVersion send nothing to the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MainPopupBean
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.bean.NewYearIconBean
import com.xf.activity.mvp.contract.MainPopupContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils

import io.reactivex.disposables.Disposable

import java.util.UUID

@Suppress("UNCHECKED_CAST")
class MainPopupPresenter : BasePresenter<MainPopupContract.View>(), MainPopupContract.Presenter {
    /**
     * Errors here are reported to the view through showError. Later methods such as getMainPopup
     * and myGroup leave onErrors empty instead.
     */
    override fun getThreeLinkData() {
        checkViewAttached()
        Api.getService().getThreeLinkData()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setThreeLinkResult(data)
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

    fun useRecordRequest(type: String) {
        // A new random UUID is made for each call, so no two requests carry the same id. The user
        // id is read from SPUtils.uid rather than passed in, and the last argument is the fixed
        // literal "2".
        Api.getService().useRecordRequest(SPUtils.uid, UUID.randomUUID().toString(), type,
                "2").compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    // Both callbacks are empty, so this request sends nothing to the view, whether
                    // it succeeds or fails.
                    override fun onErrors(throwable: Throwable) {
                    }

                    override fun onSuccess(data: BaseResponse<Any>) {

                    }

                })
    }

    override fun getPhoneInfo(uid: String, source: String, model: String, version: String) {
        checkViewAttached()
        Api.getService().getPhoneInfo(uid, source, model, version)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        // Only success reaches setPhoneResult. A failure goes to showError
                        // instead.
                        mRootView?.setPhoneResult(data)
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

    override fun submitVersion(uid: String, source: String, version: String) {
        checkViewAttached()
        Api.getService().submitVersion(uid, source, version)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    // Both callbacks are empty: the version is submitted, and its outcome is not
                    // acted on.
                    override fun onSuccess(data: BaseResponse<Any>) {}

                    override fun onErrors(throwable: Throwable) {}

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    override fun getMainPopup(uid: String, page_type: String) {
        // No checkViewAttached or loading indicator comes before this request. The BaseObserver is
        // built with false, unlike the other observers here.
        Api.getService().getMainPopupNew(uid, page_type)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<MainPopupBean>>(false) {
                    override fun onSuccess(data: BaseResponse<MainPopupBean>) {
                        mRootView?.setResultData(data)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    // Failures are dropped, so the view gets no call when the popup request fails.
                    override fun onErrors(throwable: Throwable) {
                    }
                })
    }

    fun myGroup() {
        // Like useRecordRequest, this reads the user id from SPUtils.uid instead of taking it as a
        // parameter.
        Api.getService().myGroup(SPUtils.uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<MsgGroupBeanItem>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<MsgGroupBeanItem>>) {
                        mRootView?.setGroupData(data)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onErrors(throwable: Throwable) {
                    }
                })
    }

    fun getNewYearIcon() {
        Api.getService().appIconUseTime()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<NewYearIconBean>>() {
                    override fun onSuccess(data: BaseResponse<NewYearIconBean>) {
                        // type is converted with toInt only when it is not null. A null type
                        // reaches setNewYearIconResult as null.
                        mRootView?.setNewYearIconResult(data.data.type?.toInt())
                    }

                    override fun onErrors(throwable: Throwable) {
                        // On any error the view receives -1. A value of -1 therefore means the
                        // request failed, not that a type was returned.
                        mRootView?.setNewYearIconResult(-1)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

}
