/*
 * Loads one page of staff for a department, using the given did and page, the fixed string "10"
 * and the uid from SPUtils. It shows loading before the request and passes the whole BaseResponse
 * to the list view on success, skipping the view when mRootView is null.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.DepartmentStaffBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class DepartmentUsersPresenter :BasePresenter<BaseListContract.View<List<DepartmentStaffBean>>>(){
    fun getList(did: String,page :Int) {
        mRootView?.showLoading()
        Api.request(Api.getService().departmentStaff(SPUtils.getUid(),did,page,"10"),
            object :BaseShortObserver<BaseResponse<List<DepartmentStaffBean>>>(this,true){
                override fun onSuccessData(t: BaseResponse<List<DepartmentStaffBean>>) {
                    mRootView?.setListResultData(t)
                }

            })
    }
}
