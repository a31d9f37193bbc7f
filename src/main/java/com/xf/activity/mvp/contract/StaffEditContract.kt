/*
 * Declares staff editing. The presenter loads details, deletes a staff member or a course, and
 * edits name, position, avatar, department and is_manage. The view receives the edit info, a
 * department list and three action results.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.DepartmentBeanItem
import com.xf.activity.bean.StaffEditInfoBean
import com.xf.activity.retrofit.BaseResponse

interface StaffEditContract {
    interface Presenter : IPresenter<View> {
        fun getStaffDetail(comid: String)
        fun delStaff(comid: String)
        fun delCourse(comid: String, cid: String)
        /**
         * avart and department_id are nullable, so an edit may leave the avatar or department out.
         * realname, position and is_manage must be non-null.
         */
        fun editStaff(
            comid: String,
            realname: String,
            position: String,
            avart: String?,
            department_id: String?,
            is_manage: String
        )
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: BaseResponse<StaffEditInfoBean>)
        /**
         * Takes a read-only List of DepartmentBeanItem rather than the ArrayList used elsewhere.
         */
        fun setListResultData(baseResponse: BaseResponse<List<DepartmentBeanItem>>)
        /**
         * The only callback here that also receives a plain id string next to the response.
         */
        fun setDelResultData(baseResponse: BaseResponse<Any>, id: String)
        fun setEditResultData(baseResponse: BaseResponse<Any>)
        fun setDelCourseResultData(baseResponse: BaseResponse<Any>)
    }
}
