/*
 * getMessage pages a uid's messages by type, and readMsg sends a uid and a message id. The message
 * list goes to setResultData and the CeoMsgNumberBean goes to setRedResultData.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CeoMsgBean
import com.xf.activity.bean.CeoMsgNumberBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface CeoMessageContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<CeoMsgBean>>)
        fun setRedResultData(data: BaseResponse<CeoMsgNumberBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getMessage(uid: String, type: String, number: String, page: Int)
        fun readMsg(uid: String, id: String)
    }
}
