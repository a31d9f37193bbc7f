/*
 * Declares the contract for editing a member. The Presenter loads a member's info and submits
 * edits. The View receives either the loaded MemberInfoBean or the untyped save response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MemberInfoBean
import com.xf.activity.retrofit.BaseResponse

interface MemberInfoEditContract {
    interface View : IBaseView {
        fun setInfoResultData(data: BaseResponse<MemberInfoBean>)
        fun setResultData(data: BaseResponse<Any>)
    }
    interface Presenter : IPresenter<View> {
        /**
         * Unlike in MemberDetailContract, uid and aid are nullable here.
         */
        fun getMemberInfo(uid: String?,aid: String?)
        /**
         * All fifteen parameters are Strings, so arguments swapped by position still compile.
         * Named arguments keep call sites in the right order.
         */
        fun editMemberInfo(uid: String, aid: String, nickname: String, sex: String, tel: String, label: String, classify: String, industry: String, company: String, position: String, region: String, email: String, identity: String, qq_account: String, wx_account: String)
    }
}
