/*
 * Feeds a study screen with two independent requests, both keyed by the current user from
 * SPUtils.uid: the user's group list and a paged study record. Each subscribes a BaseObserver and
 * hands its Disposable to addSubscription in onSubscribe. They differ in how they treat the view:
 * myGroup neither checks attachment nor shows loading, whereas getStudy does both and reports
 * failures.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.bean.StudyBean
import com.xf.activity.mvp.contract.StudyContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class StudyPresenter : BasePresenter<StudyContract.View>() ,StudyContract.Presenter{

    /**
     * There is no checkViewAttached call here, so this can run with no view attached; the result
     * is then dropped by the safe call on mRootView.
     */
    fun myGroup(){
        Api.service.myGroup(SPUtils.uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<MsgGroupBeanItem>>>(){
                override fun onSuccess(data: BaseResponse<ArrayList<MsgGroupBeanItem>>) {
                    mRootView?.setGroupData(data)
                }

                // Group loading errors are ignored
                override fun onErrors(throwable: Throwable) {
                }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    override fun getStudy(page: Int, number: String) {
        checkViewAttached()
        // dismissLoading is called on both outcomes, so the indicator set here never stays up
        // after a response or an error.
        mRootView?.showLoading()
        Api.service.getStudy(SPUtils.uid,page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<StudyBean>>() {
                    override fun onSuccess(data: BaseResponse<StudyBean>) {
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
