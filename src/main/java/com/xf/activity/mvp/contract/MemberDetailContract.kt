/*
 * Declares the MVP pair for member details. It has five Presenter requests and five View setters,
 * covering the header, info, purchase list, follow-up list and call results.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.FollowUpRecordBean
import com.xf.activity.bean.MemberBuyInfoBean
import com.xf.activity.bean.MemberHeaderBean
import com.xf.activity.bean.MemberInfoBean
import com.xf.activity.retrofit.BaseResponse

interface MemberDetailContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<MemberHeaderBean>)
        fun setInfoResultData(data: BaseResponse<MemberInfoBean>)
        fun setBuyResultData(data: BaseResponse<java.util.ArrayList<MemberBuyInfoBean>>)
        fun setFollowResultData(data: BaseResponse<java.util.ArrayList<FollowUpRecordBean>>)
        fun setCallResultData(data: BaseResponse<Any>)
    }
    interface Presenter : IPresenter<View> {
        fun getMemberHeader(uid: String)
        fun getMemberInfo(uid: String,aid: String)
        /**
         * The purchase and follow-up requests are paged by an Int page and a String number, and
         * their results arrive as ArrayLists.
         */
        fun getMemberBuyInfo(uid: String,page: Int,number: String)
        fun getFollowRecord(uid: String,page: Int,number: String)
        /**
         * Its matching setter takes BaseResponse<Any>, so the payload of this call is untyped.
         */
        fun callRecord(uid: String,aid: String)
    }
}
