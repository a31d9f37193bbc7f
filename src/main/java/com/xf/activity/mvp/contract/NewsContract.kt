/*
 * Declares a paged news contract. The View also has a setGroupData callback for MsgGroupBeanItem
 * lists, but no request for it is declared in this Presenter.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.bean.NewBean
import com.xf.activity.retrofit.BaseResponse

interface NewsContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<java.util.ArrayList<NewBean>>)
        fun setGroupData(data: BaseResponse<java.util.ArrayList<MsgGroupBeanItem>>)
    }
    interface Presenter : IPresenter<View> {
        fun getNews(uid: String,page: Int,number: String)
    }
}
