/*
 * Backs the add-staff screen by sending each request through Api.service and passing the server
 * response to the attached view through mRootView. Staff can be submitted two ways: addStaff posts
 * the fields it is given, and addNewStaff posts a typed request that also carries a department and
 * a manager flag. Both report to the same setResultData callback. The other methods load the
 * department list, the country codes and a verification code. The four methods that subscribe with
 * BaseObserver first call checkViewAttached and register their Disposable through addSubscription.
 * getList uses Api.request with a BaseShortObserver instead.
 */
package com.xf.activity.mvp.presenter

import android.annotation.SuppressLint
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.AddAccountBean
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.DepartmentBeanItem
import com.xf.activity.mvp.contract.EnterpriseAddStaffContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 效果：添加员工
 */
class EnterpriseAddStaffPresenter : BasePresenter<EnterpriseAddStaffContract.View>(), EnterpriseAddStaffContract.Presenter {
    /**
     * Takes the user id from SPUtils.getUid() rather than from a parameter and sends it with type.
     * The loading indicator is shown here, but this method neither hides it nor handles errors.
     * Both are left to BaseShortObserver.
     */
    fun getList(type: Int) {
        mRootView?.showLoading()
        Api.request(Api.service.departmentList(SPUtils.getUid(), type), object : BaseShortObserver<BaseResponse<List<DepartmentBeanItem>>>(this, true) {
            override fun onSuccessData(t: BaseResponse<List<DepartmentBeanItem>>) {
                mRootView?.setListResultData(t)

            }

        })
    }

    /**
     * Every argument goes to the server unchanged and no field is checked here. Both success and
     * error hide the loading indicator, so the spinner clears on either outcome.
     */
    override fun addStaff(uid: String, realname: String, tel: String, position: String, verify: String, avart: String, phoneId: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.addStaff(uid, realname, tel, position, verify, avart, phoneId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<AddAccountBean>>() {
                    // The whole BaseResponse is handed over, so the view must read the status and
                    // message itself.
                    override fun onSuccess(data: BaseResponse<AddAccountBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    // Kotlin evaluates arguments left to right, so errorCode is read after
                    // handleException has run on this throwable.
                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable),
                                ExceptionHandle.errorCode)
                    }


                    // super.onSubscribe runs first so BaseObserver still gets the Disposable.
                    // addSubscription then lets the presenter track the request.
                    @SuppressLint("CheckResult")
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * Takes no verify argument, unlike addStaff, and adds type, department_id and is_manage. The
     * result reaches the view through the same setResultData used by addStaff.
     */
    fun addNewStaff(type: Int, uid: String, realname: String, tel: String, position: String, avart: String, phoneId: String, department_id: String, is_manage: Int) {
        checkViewAttached()
        mRootView?.showLoading()
        // A fixed empty string is passed between phoneId and department_id.
        Api.service.comAddStaffCourse(type, uid, realname, tel, position, avart, phoneId, "", department_id, is_manage)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<AddAccountBean>>() {
                    override fun onSuccess(data: BaseResponse<AddAccountBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable),
                                ExceptionHandle.errorCode)
                    }


                    @SuppressLint("CheckResult")
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * No loading indicator is shown. A failure therefore reaches the user only through showError.
     */
    override fun getCountryCode() {
        checkViewAttached()
        Api.service.getCountryCode()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<CountryCodeBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<CountryCodeBean>>) {
                        mRootView?.setCountryCodeData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable),
                                ExceptionHandle.errorCode)
                    }


                    @SuppressLint("CheckResult")
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * Passes the area-code id, phone number and both type strings through unchanged. The response
     * goes to setCodeResult, and the view acts on it there.
     */
    override fun getCode(phone_areacodeid: Int, tel: String, type: String, logintype: String) {
        checkViewAttached()
        Api.service.getCode(phone_areacodeid, tel, type, logintype)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CodeCountDownBean>>() {
                    override fun onSuccess(data: BaseResponse<CodeCountDownBean>) {
                        mRootView?.setCodeResult(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable),
                                ExceptionHandle.errorCode)
                    }


                    @SuppressLint("CheckResult")
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })

    }
}
