/*
 * Contract for adding a staff account. The View receives the add result, a department list,
 * country codes and a code countdown result. The Presenter adds staff, loads country codes and
 * requests a code.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AddAccountBean
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.DepartmentBeanItem
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface EnterpriseAddStaffContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<AddAccountBean>)

        fun setListResultData(data: BaseResponse<List<DepartmentBeanItem>>)

        fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>)

        fun setCodeResult(data: BaseResponse<CodeCountDownBean>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * All seven staff fields are Strings, including phoneId.
         */
        fun addStaff(uid: String, realname: String, tel: String, position: String, verify: String,
                     avart: String, phoneId: String)

        fun getCountryCode()

        /**
         * The area code id is an Int, while tel stays a String.
         */
        fun getCode(phone_areacodeid: Int, tel: String, type: String, logintype: String)
    }

}
