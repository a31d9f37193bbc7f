/*
 * Drives a staff-editing screen: it loads one staff member's editable details and the department
 * list, and sends edit, staff-delete and course-delete requests. Each method issues one call on
 * Api.service and passes the response to a matching setter on mRootView, or sends the failure
 * through ExceptionHandle to showError. The BaseObserver-based methods hand their Disposable to
 * addSubscription as soon as they subscribe. getList instead goes through Api.request with a
 * BaseShortObserver that is given this presenter.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.DepartmentBeanItem
import com.xf.activity.bean.StaffEditInfoBean
import com.xf.activity.mvp.contract.StaffEditContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import io.reactivex.disposables.Disposable

class StaffEditPresenter : BasePresenter<StaffEditContract.View>() ,StaffEditContract.Presenter{

    /**
     * Loads departments for the current user, read from SPUtils.uid, filtered by type. Only
     * showLoading is called here. onSuccessData forwards the whole BaseResponse without unwrapping
     * it, and this method has no error override of its own.
     */
    fun getList(type: Int) {
        if (mRootView != null) {
            mRootView?.showLoading()
        }
        Api.request(Api.service.departmentList(SPUtils.uid,type),object : BaseShortObserver<BaseResponse<List<DepartmentBeanItem>>>(this,true){
            override fun onSuccessData(t: BaseResponse<List<DepartmentBeanItem>>) {
                mRootView?.setListResultData(t)
            }
        })
    }

    override fun delCourse(comid: String, cid: String) {
        // Unlike getList, this method and the other contract methods call checkViewAttached before
        // issuing the request.
        checkViewAttached()
        Api.service.delCourse(comid,cid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setDelCourseResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                    }
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The Disposable is given to addSubscription at subscribe time, while the
                        // request is still running, not only after it completes.
                        addSubscription(d)
                    }

                })
    }

    override fun editStaff(comid: String, realname: String, position: String, avart: String?, department_id: String?,is_manage: String) {
        checkViewAttached()
        // Every edit sends the constant 2 as the first argument. avart and department_id may be
        // null and are forwarded unchanged.
        Api.service.editStaff(2,comid,realname,position,avart,department_id,is_manage)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setEditResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                    }
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    override fun delStaff(comid: String) {
        checkViewAttached()
        Api.service.delStaff(comid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        // The view receives the comid this call was made with alongside the
                        // response, so it knows which staff entry the result belongs to even
                        // though the response itself is typed as Any.
                        mRootView?.setDelResultData(data,comid)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                    }
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    override fun getStaffDetail(comid: String) {
        checkViewAttached()
        // Only this method in the file pairs showLoading with dismissLoading in both onSuccess and
        // onErrors, so the indicator is cleared whichever way the request ends.
        mRootView?.showLoading()
        Api.service.getEditStaffDetail(comid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<StaffEditInfoBean>>() {
                    override fun onSuccess(data: BaseResponse<StaffEditInfoBean>) {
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
