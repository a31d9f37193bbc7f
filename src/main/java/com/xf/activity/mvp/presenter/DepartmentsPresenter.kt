/*
 * Fetches the department list for a type and the uid stored in SPUtils, showing loading before the
 * request and passing the whole BaseResponse to a generic list view on success. It issues the same
 * departmentList call as DepartmentManagerPresenter.getList but reports to BaseListContract.View
 * instead of the manager contract.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.DepartmentBeanItem
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class DepartmentsPresenter : BasePresenter<BaseListContract.View<List<DepartmentBeanItem>>>() {
    fun getList(type: Int) {
        mRootView?.showLoading()
        Api.request(Api.getService().departmentList(SPUtils.getUid(), type),
            object :
                BaseShortObserver<BaseResponse<List<DepartmentBeanItem>>>(
                    this,
                    dismissLoading = true
                ) {
                override fun onSuccessData(t: BaseResponse<List<DepartmentBeanItem>>) {
                    mRootView?.setListResultData(t)
                }
            })
    }
}
