/*
 * Sends a new dynamic post and fetches three supporting values (a dynamic count, an upload config
 * keyed by app_key, and an authentication result) for a ReleaseDynamicContract view. Every method
 * follows one pattern: call checkViewAttached, build a request from Api.getService(), apply
 * SchedulerUtils.ioToMain(), and subscribe a BaseObserver whose success hook hands the whole
 * BaseResponse to a view setter. On failure, ExceptionHandle turns the Throwable into a message,
 * and the view receives it together with ExceptionHandle.errorCode. Each subscription's Disposable
 * is passed to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.DynamicNumBean
import com.xf.activity.bean.UploadConfigBean
import com.xf.activity.bean.UploadCourseAuthBean
import com.xf.activity.mvp.contract.ReleaseDynamicContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.LogUtil
import io.reactivex.disposables.Disposable
import java.net.URLEncoder

class ReleaseDynamicPresenter : BasePresenter<ReleaseDynamicContract.View>(), ReleaseDynamicContract.Presenter {

    override fun releaseDynamic(uid: String, imgStr: String?, label: String, content: String?,
                                img_bili: String, img: String?, video: String, link: String,
                                link_title: String, link_img: String) {

        // checkViewAttached runs before showLoading, so the view check comes before any use of
        // mRootView; releaseDynamic is the only method here that shows a loading indicator.
        checkViewAttached()
        mRootView?.showLoading()

        // Logs only when content is non-null, printing the raw encoding beside the space-restored
        // one, so blank but non-null content is logged even though it is sent unencoded.
        if (content != null) LogUtil.i("releaseDynamic", URLEncoder.encode(content, "utf-8") + "\t" + URLEncoder.encode(content, "utf-8").replace("+", " "))
        // Example: content "a b+c" encodes to "a+b%2Bc" and is sent as "a b%2Bc"; a literal plus
        // is already escaped as %2B, so the replace only touches encoded spaces. Null or blank
        // content is sent unchanged, and all other fields pass through as given.
        Api.getService()
                .releaseDynamic(uid, imgStr, label,
                        // URL-encode non-blank content, keeping spaces as plain spaces
                        if (content.isNullOrBlank()) content else URLEncoder.encode(content, "utf-8").replace("+", " "),
                        img_bili, img, video, link, link_title, link_img)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    // Loading is dismissed on success and on error alike; mRootView is
                    // null-checked, so when no view is attached the result is dropped.
                    override fun onSuccess(t: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(t)
                    }

                    override fun onErrors(e: Throwable) {
                        mRootView?.dismissLoading()
                        // Arguments are evaluated left to right, so errorCode is read after
                        // handleException has run on this error.
                        mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }

                    // The base onSubscribe runs first, then the Disposable goes to
                    // addSubscription; the same hook recurs in every request below.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * getBynamicNum, getUploadConfig and getAuthentication differ from each other only in
     * endpoint, response bean and the view setter that receives the full response.
     */
    override fun getBynamicNum(uid: String) {
        checkViewAttached()
        Api.getService()
                .getDynamicNum(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<DynamicNumBean>>() {
                    override fun onSuccess(t: BaseResponse<DynamicNumBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setNumResultData(t)
                    }

                    override fun onErrors(e: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * app_key is forwarded unchanged, and the result reaches the view through setConfigResultData.
     */
    override fun getUploadConfig(app_key : String) {
        checkViewAttached()
        Api.getService()
                .getUploadConfig(app_key)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<UploadConfigBean>>() {
                    override fun onSuccess(t: BaseResponse<UploadConfigBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setConfigResultData(t)
                    }

                    override fun onErrors(e: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * Takes no arguments, so the request carries nothing from the caller.
     */
    override fun getAuthentication() {
        checkViewAttached()
        Api.getService()
                .getAuthentication()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<UploadCourseAuthBean>>() {
                    override fun onSuccess(t: BaseResponse<UploadCourseAuthBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setAuthenResultData(t)
                    }

                    override fun onErrors(e: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

}
