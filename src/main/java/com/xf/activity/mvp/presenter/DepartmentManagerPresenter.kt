/*
 * Manages departments: it loads the department list for a type and sends add, rename, delete and
 * reorder requests, each tied to the uid read from SPUtils. Every method builds a service call and
 * hands it to Api.request with a BaseShortObserver bound to this presenter. Success reaches the
 * view through mRootView, whose safe calls skip the callback when no view is set. The four write
 * methods drop blank input before any request, then show the server message as a toast before
 * notifying the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.DepartmentBeanItem
import com.xf.activity.mvp.contract.DepartmentMangerContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

class DepartmentManagerPresenter :
    BasePresenter<DepartmentMangerContract.View>(),
    DepartmentMangerContract.Presenter {
    fun getList(type: Int) {
        // Loading is shown here while the observer is also built with dismissLoading = true; keep
        // both in step if either changes.
        mRootView?.showLoading()
        Api.request(Api.getService().departmentList(SPUtils.getUid(), type),
            object :
                BaseShortObserver<BaseResponse<List<DepartmentBeanItem>>>(
                    this,
                    dismissLoading = true
                ) {
                // Hands over the whole BaseResponse, so unwrapping data and handling an empty list
                // are left to setListResultData.
                override fun onSuccessData(t: BaseResponse<List<DepartmentBeanItem>>) {
                    mRootView?.setListResultData(t)
                }
            })
    }

    fun departmentAdd(name: String?) {
        // A null, empty or whitespace-only name returns quietly with no request and no feedback;
        // past this check, name is smart-cast to a non-null String.
        if (name.isNullOrBlank()) return
        Api.request(Api.getService().departmentAdd(SPUtils.getUid(), name),
            object : BaseShortObserver<BaseResponse<DepartmentBeanItem>>(this, false, true) {
                override fun onSuccessData(t: BaseResponse<DepartmentBeanItem>) {
                    ToastUtils.showCustomToast(t.message)
                    mRootView?.addDepartmentSuccess(t.data)
                }
            })
    }

    fun departmentEdit(name: String?, did: String?) {
        if (name.isNullOrBlank()) return
        if (did.isNullOrBlank()) return
        Api.request(
            Api.getService().departmentEdit(SPUtils.getUid(), name, did),
            object : BaseShortObserver<BaseResponse<Any>>(this, false, true) {
                override fun onSuccessData(t: BaseResponse<Any>) {
                    ToastUtils.showCustomToast(t.message)
                    // The view gets the name and did that were sent, not fields from the response,
                    // whose data is typed as Any.
                    mRootView?.editDepartmentSuccess(name, did)
                }
            })
    }

    fun departmentDel(did: String?) {
        if (did.isNullOrBlank()) return
        Api.request(Api.getService().departmentDel(SPUtils.getUid(), did),
            object : BaseShortObserver<BaseResponse<Any>>(this, false, true) {
                override fun onSuccessData(t: BaseResponse<Any>) {
                    ToastUtils.showCustomToast(t.message)
                    mRootView?.delDepartmentSuccess(did)
                }
            })
    }

    fun departmentSort(did_str: String?) {
        // did_str goes to the server as one string; only blankness is checked here, not its
        // content.
        if (did_str.isNullOrBlank()) return
        Api.request(Api.getService().departmentSort(SPUtils.getUid(), did_str),
            object : BaseShortObserver<BaseResponse<Any>>(this, false, true) {
                override fun onSuccessData(t: BaseResponse<Any>) {
                    ToastUtils.showCustomToast(t.message)
                    mRootView?.sortDepartmentSuccess()
                }
            })
    }
}
