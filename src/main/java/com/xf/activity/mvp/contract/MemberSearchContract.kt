/*
 * Declares a member search contract. Its single request combines three Int ids, a date type, a
 * date, a page and free-text content, and the View receives the result as a CEOUserListBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CEOUserListBean
import com.xf.activity.retrofit.BaseResponse

interface MemberSearchContract {
    interface View : IBaseView {
        fun setListResultData(data: BaseResponse<CEOUserListBean>)
    }
    interface Presenter : IPresenter<View> {
        fun getMemberSearch(sheng_id: Int,shi_id: Int,qu_id: Int, date_type: String, date: String, page: Int, content: String)
    }
}
