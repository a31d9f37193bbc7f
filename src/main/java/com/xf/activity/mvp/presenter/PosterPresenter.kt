/*
 * Loads invite-card posters, posters for a given id, and poster labels for the current user, whose
 * id is read from SPUtils.uid rather than passed in. All three requests subscribe through the
 * ioToMain transformer and register their Disposable with addSubscription. The two poster requests
 * show and dismiss loading, and both deliver their list to setResultData, so the view receives
 * posters the same way whichever request produced them. Labels go to setLabelData. Errors from any
 * of the requests go to showError with the handled message and errorCode.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.PosterBean
import com.xf.activity.bean.PosterLabelBeanItem
import com.xf.activity.mvp.contract.PosterContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PosterPresenter : BasePresenter<PosterContract.View>(), PosterContract.Presenter {
    override fun getInviteCard() {
        checkViewAttached()
        mRootView?.showLoading()
        // SPUtils.uid is read at call time, so a uid that changes between calls is used by the
        // next request.
        Api.getService().getInviteCard(SPUtils.uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :
                BaseObserver<BaseResponse<ArrayList<PosterBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<PosterBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }

    override fun getPoster(id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // id is forwarded with the stored uid to getSecondPoster, and the result has the same list
        // type as getInviteCard's.
        Api.getService().getSecondPoster(SPUtils.uid, id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :
                BaseObserver<BaseResponse<ArrayList<PosterBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<PosterBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }

    /**
     * Unlike the two overrides, this method neither calls checkViewAttached nor shows loading, so
     * it can run alongside a poster request without dismissing that request's indicator. With no
     * view attached, the safe calls drop the result.
     */
    fun getPosterLabel() {
        Api.getService().getExtendPosterLabel(SPUtils.uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :
                BaseObserver<BaseResponse<ArrayList<PosterLabelBeanItem>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<PosterLabelBeanItem>>) {
                    mRootView?.setLabelData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }

}
