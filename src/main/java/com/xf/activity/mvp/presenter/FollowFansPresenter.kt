/*
 * Runs two independent requests for one FollowFansContract.View: a follow action on a dynamic item
 * and a paged list of FollowFansBean entries. Each request has its own BaseObserver, and each
 * observer registers its Disposable with addSubscription when the request starts. Their results go
 * to separate view callbacks, setFollowResultData and setResultData, while errors from both go to
 * the same showError. Only the list request shows and hides the loading indicator.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.DynamicFollowBean
import com.xf.activity.bean.FollowFansBean
import com.xf.activity.mvp.contract.FollowFansContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class FollowFansPresenter : BasePresenter<FollowFansContract.View>(), FollowFansContract.Presenter {
    /**
     * Sends uid, did, type and be_visit_uid to followDynamic and delivers the DynamicFollowBean
     * reply wrapped in its BaseResponse.
     */
    override fun followDynamic(
        uid: String,
        did: String,
        type: String,
        be_visit_uid: String
    ) {
        checkViewAttached()
        Api.service.followDynamic(uid, did, type, be_visit_uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<DynamicFollowBean>>() {
                override fun onSuccess(data: BaseResponse<DynamicFollowBean>) {
                    // No loading indicator is involved here, so a follow action runs without
                    // showLoading or dismissLoading.
                    mRootView?.apply {
                        setFollowResultData(data)
                    }
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.apply {
                        showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }

    /**
     * Fetches one page of followers or follows for be_visit_id, with type, page and number
     * forwarded unchanged to getFollowFans.
     */
    override fun getFollowFans(uid: String, be_visit_id: String, type: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getFollowFans(uid, be_visit_id, type, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<FollowFansBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<FollowFansBean>>) {
                    mRootView?.apply {
                        // dismissLoading runs before the list is delivered, and also before the
                        // error in onErrors, so the indicator shown above is cleared on both
                        // paths.
                        dismissLoading()
                        setResultData(data)
                    }
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The Disposable is added only after the base observer's onSubscribe has run.
                    addSubscription(d)
                }

            })
    }
}
