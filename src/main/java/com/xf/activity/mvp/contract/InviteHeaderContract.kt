/*
 * Pairs getInviteHeader, which takes no arguments, with one view setter. The setter receives an
 * InviteHeaderBean wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.InviteHeaderBean
import com.xf.activity.retrofit.BaseResponse

interface InviteHeaderContract {
    interface Presenter: IPresenter<View> {
        //获取邀请头部信息
        fun getInviteHeader()
    }
    interface  View:IBaseView{
        fun setResultData(data:BaseResponse<InviteHeaderBean>)

    }
}
