/*
 * Loads one member's detail screen (header, profile, follow-up records, purchase records) and
 * posts a call record. Each method checks the view, sends one Api.service request through the
 * ioToMain transformer and subscribes an anonymous BaseObserver that pushes the response or an
 * error message to mRootView. Each Disposable goes to addSubscription in onSubscribe. The methods
 * share only the view and those subscriptions, so they can be called in any order and their
 * responses may arrive in any order.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.FollowUpRecordBean
import com.xf.activity.bean.MemberBuyInfoBean
import com.xf.activity.bean.MemberHeaderBean
import com.xf.activity.bean.MemberInfoBean
import com.xf.activity.mvp.contract.MemberDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class MemberDetailPresenter:BasePresenter<MemberDetailContract.View>(), MemberDetailContract.Presenter {


    /**
     * Posts a call record for uid and aid and passes the raw BaseResponse<Any> to
     * setCallResultData; unlike the list and info loads it shows no loading indicator, so neither
     * callback dismisses one.
     */
    override fun callRecord(uid: String, aid: String) {
        checkViewAttached()
        Api.service.callRecord(uid, aid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        // mRootView is read with a safe call, so a response that arrives after the
                        // view is gone is dropped without an error.
                        mRootView?.setCallResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // Kotlin evaluates arguments left to right, so handleException runs before
                        // errorCode is read, and the code passed is whatever ExceptionHandle holds
                        // after that call.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // super.onSubscribe runs first, so BaseObserver's own handling happens
                        // before the Disposable is registered through addSubscription; every
                        // observer below repeats this order.
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    /**
     * Fetches header data for uid alone and hands it to setResultData; like callRecord it skips
     * showLoading.
     */
    override fun getMemberHeader(uid: String) {
        checkViewAttached()
        Api.service.getUserHeadInfo(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<MemberHeaderBean>>() {
                    override fun onSuccess(data: BaseResponse<MemberHeaderBean>) {
                        mRootView?.setResultData(data)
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
     * page (Int) and number (String) go straight to getFollowUpRecord with no checks; the page of
     * records reaches setFollowResultData.
     */
    override fun getFollowRecord(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getFollowUpRecord(uid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<FollowUpRecordBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<FollowUpRecordBean>>) {
                        // dismissLoading runs on success and on error alike, so the showLoading
                        // above is matched whichever way the request ends.
                        mRootView?.dismissLoading()
                        mRootView?.setFollowResultData(data)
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
     * Same flow as getFollowRecord, but for one member's profile keyed by uid and aid and
     * delivered through setInfoResultData.
     */
    override fun getMemberInfo(uid: String, aid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getMemberInfo(uid, aid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<MemberInfoBean>>() {
                    override fun onSuccess(data: BaseResponse<MemberInfoBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setInfoResultData(data)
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
     * Loads one page of purchase records, passing page and number in the same order to
     * getMemberBuyInfo; the list arrives via setBuyResultData.
     */
    override fun getMemberBuyInfo(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getMemberBuyInfo(uid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<MemberBuyInfoBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<MemberBuyInfoBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setBuyResultData(data)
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
