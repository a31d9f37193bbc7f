/*
 * Declares the privilege page's presenter and view pair. The presenter takes a user id, plus form
 * fields when enabling a privilege or an Int page and String number when paging records. The view
 * receives every result wrapped in a BaseResponse. Presenter is typed IPresenter<View>, so it can
 * only bind to this View.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.OpenPrivilegeBean
import com.xf.activity.bean.PrivilegeBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface PrivilegePageContract {
    interface Presenter : IPresenter<View> {
        /**
         * 获取特权信息
         */
        fun getPrivilegeInfo(uid: String)

        /**
         * 启用特权
         */
        fun openPrivilege(
            uid: String,
            name: String,
            tel: String,
            province: String,
            city: String,
            area: String,
            company: String,
            position: String,
            source: String
        )

        /**
         * 获取开通记录
         */
        fun getPrivilegeRecord(uid: String, page: Int, number: String)
    }

    /**
     * Three callbacks, each with its own payload: a single PrivilegeBean, an untyped Any body, and
     * an ArrayList of OpenPrivilegeBean.
     */
    interface View : IBaseView {
        fun setResultData(basBean: BaseResponse<PrivilegeBean>)
        fun setOpenResultData(basBean: BaseResponse<Any>)
        fun setRecordResultData(basBean: BaseResponse<ArrayList<OpenPrivilegeBean>>)
    }
}
