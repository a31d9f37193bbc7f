/*
 * Declares View setters for listing, adding, deleting, editing and sorting departments. The add,
 * delete and edit setters receive the affected item, did, or name and did.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.DepartmentBeanItem
import com.xf.activity.retrofit.BaseResponse

interface DepartmentMangerContract {
    interface View : IBaseView {

        fun setListResultData(data: BaseResponse<List<DepartmentBeanItem>>)

        fun addDepartmentSuccess(bean: DepartmentBeanItem)

        fun delDepartmentSuccess(did: String)

        fun editDepartmentSuccess(name: String, did: String)
        fun sortDepartmentSuccess()
    }

    /**
     * Presenter declares no requests beyond those inherited from IPresenter.
     */
    interface Presenter : IPresenter<View>

}
