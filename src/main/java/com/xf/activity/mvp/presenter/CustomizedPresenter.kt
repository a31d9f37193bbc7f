/*
 * Fetches a PersonBar record for a user, fetches the course list for one id, and submits a plan
 * change. All three methods follow one pattern: check the view, show loading, subscribe through
 * ioToMain and register the Disposable. They then dismiss loading and route the result to a
 * separate view callback, or the error to showError. Because each request has its own callback,
 * the view can tell which one finished.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.mvp.contract.CustomizedContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CustomizedPresenter : BasePresenter<CustomizedContract.View>(), CustomizedContract.Presenter {
    override fun getPersonBar(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getPersonBar(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object :BaseObserver<BaseResponse<PersonBarBean>>(){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onSuccess(data: BaseResponse<PersonBarBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }

    /**
     * The result is a list of PersonBarBean.Course, delivered to setCourseResultData rather than
     * setResultData, so the view can tell the two loads apart.
     */
    override fun getPersonCourseList(uid: String, id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getPersonCourseList(uid,id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<PersonBarBean.Course>>>(){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onSuccess(data: BaseResponse<ArrayList<PersonBarBean.Course>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setCourseResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }

    /**
     * All six strings are forwarded in the same order to Api.service.changePlan. No conversion
     * happens here, so study_hour, study_minute and remind_time must already be in the form the
     * service takes.
     */
    override fun changePlan(uid: String, type: String, cids: String, study_hour: String, study_minute: String, remind_time: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.changePlan(uid,type, cids, study_hour, study_minute, remind_time)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object: BaseObserver<BaseResponse<Any>>(){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        // The payload is typed Any, so the view receives the BaseResponse wrapper
                        // with an untyped body.
                        mRootView?.setChangeResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // Uses the same error path as the other two methods: loading is dismissed
                        // before showError, and errorCode is read after handleException has run.
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }
}
