/*
 * Loads the course bars a user can choose from, and submits course selections for a plan, an
 * authorised company or a new staff member. personBar and companyBar go through Api.request with
 * BaseShortObserver, handing a PersonBarNew response or a list of Bar to the SAddCourseNewContract
 * view. The submitting methods subscribe a BaseObserver directly; on success they toast the
 * server's message, write a flag into SPUtils and finish the Activity passed in, so the caller
 * must supply a live Activity. changePlan reports errors with a toast, while addAuthorCourse and
 * addNewStaff close CustomProgressDialog and route errors to the view.
 */
package com.xf.activity.mvp.presenter

import android.app.Activity
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.Bar
import com.xf.activity.bean.CheckCourseBean
import com.xf.activity.bean.PersonBarNew
import com.xf.activity.mvp.contract.SAddCourseNewContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog
import io.reactivex.disposables.Disposable

class SAddCourseNewPresenter : BasePresenter<SAddCourseNewContract.View<PersonBarNew>>(), SAddCourseNewContract.Presenter<PersonBarNew> {

    fun personBar() {
        mRootView?.showLoading()
        // The user id comes from SPUtils, not from the caller.
        Api.request(Api.getService().personBar(SPUtils.uid),
                object : BaseShortObserver<BaseResponse<PersonBarNew>>(this, true) {
                    override fun onSuccessData(t: BaseResponse<PersonBarNew>) {
                        mRootView?.setResultData(t)
                    }
                })
    }

    fun companyBar(comid: String?, type: String?) {
        mRootView?.showLoading()
        // A null comid becomes an empty string and a null type becomes "1", so companyBar(null,
        // null) sends (uid, "", "1").
        Api.request(Api.getService().companyBar(SPUtils.uid, comid ?: "", type ?: "1"),
                object : BaseShortObserver<BaseResponse<MutableList<Bar>>>(this, true) {
                    override fun onSuccessData(t: BaseResponse<MutableList<Bar>>) {
                        // Unlike personBar, this passes only t.data to the view, not the whole
                        // response.
                        mRootView?.onCompanyBar(t.data)
                    }
                })
    }

    fun changePlan(activity: Activity, uid: String, type: String, cids: String,
                   study_hour: String, study_minute: String, remind_time: String) {

        Api.getService()
                .changePlan(uid, type, cids, study_hour, study_minute, remind_time)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    // The order is toast, then finish, then the "f_customized" flag; finish() does
                    // not end this callback, so the flag is still written after the Activity is
                    // asked to close.
                    override fun onSuccess(t: BaseResponse<Any>) {
                        ToastUtils.showCustomToast(t.message)
                        activity.finish()
                        SPUtils.put("f_customized", "true")
                    }

                    // On failure the Activity stays open and the flag is left unchanged.
                    override fun onErrors(e: Throwable) {
                        ToastUtils.showCustomToast(ExceptionHandle.handleException(e))
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    fun checkCourse(comid: String, courseid: String, type: String, tel: String) {
        Api.getService()
                .checkCourse(comid, courseid, type, tel)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CheckCourseBean>>() {
                    override fun onSuccess(t: BaseResponse<CheckCourseBean>) {

                    }

                    override fun onErrors(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    fun addAuthorCourse(activity: Activity, comid: String, cids: String) {

        Api.getService()
                .addAuthorCourse(comid, cids)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(t: BaseResponse<Any>) {
                        // stopLoading is called on both outcomes; this method never starts the
                        // dialog itself.
                        CustomProgressDialog.stopLoading()
                        ToastUtils.showCustomToast(t.message)

                        // Here "refStaff" is written before finish(), the same order that
                        // addNewStaff uses.
                        SPUtils.put("refStaff", "true")
                        activity.finish()
                    }

                    override fun onErrors(e: Throwable) {
                        CustomProgressDialog.stopLoading()
                        // Errors go to the view's showError with ExceptionHandle.errorCode, which
                        // is read after handleException because arguments evaluate left to right;
                        // the Activity stays open.
                        mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * type and is_manage are Ints, and every argument is forwarded to commitComAddStaffCourse in
     * the declared order.
     */
    fun addNewStaff(activity: Activity, type: Int, uid: String, realname: String, tel: String, position: String,
                    avart: String, phoneId: String, cids: String, department_id: String, is_manage: Int) {

        Api.getService()
                .commitComAddStaffCourse(type, uid, realname, tel, position, avart, phoneId, cids, department_id, is_manage)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(t: BaseResponse<Any>) {
                        // The success and error paths mirror addAuthorCourse exactly, including
                        // the "refStaff" flag.
                        CustomProgressDialog.stopLoading()
                        ToastUtils.showCustomToast(t.message)

                        SPUtils.put("refStaff", "true")
                        activity.finish()
                    }

                    override fun onErrors(e: Throwable) {
                        CustomProgressDialog.stopLoading()
                        mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })

    }
}
