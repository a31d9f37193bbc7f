/*
 * Declares a poster contract with getPoster by uid and getInviteCard, which takes no parameters.
 * The View has setters for PosterBean lists and PosterLabelBeanItem lists.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.PosterBean
import com.xf.activity.bean.PosterLabelBeanItem
import com.xf.activity.retrofit.BaseResponse

interface PosterContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<java.util.ArrayList<PosterBean>>)
        fun setLabelData(data: BaseResponse<java.util.ArrayList<PosterLabelBeanItem>>)
    }
    interface Presenter : IPresenter<View> {
        fun getPoster(uid: String)
        fun getInviteCard()
    }
}
