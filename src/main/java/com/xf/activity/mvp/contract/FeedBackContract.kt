/*
 * Pairs one feedBack call with one view setter. The call takes uid, content, contact and img as
 * Strings, and the setter receives an untyped BaseResponse<Any>, so any payload must be read
 * without a bean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

/**
   * 发起投诉
   */
interface FeedBackContract{
    interface Presenter: IPresenter<View> {
        fun feedBack(uid: String,content: String,contact: String,img: String)
    }
    interface  View:IBaseView{
        fun setResultData(data: BaseResponse<Any>)
    }
}
