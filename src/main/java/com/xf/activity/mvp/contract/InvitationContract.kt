/*
 * Pairs a paged getInvitation call, taking uid, type, an Int page and a String number, with a view
 * setter. The setter receives a single InviteBean rather than a list.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.InviteBean
import com.xf.activity.retrofit.BaseResponse

/**
   * 我的邀请
   */
interface InvitationContract {
    interface Presenter: IPresenter<View> {
        //获取邀请
        fun getInvitation(uid: String,type: String,page: Int,number:String)
    }
    interface  View:IBaseView{
        fun setResultData(data:BaseResponse<InviteBean>)

    }
}
