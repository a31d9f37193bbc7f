/*
 * getBuyLive takes the same uid, type, page and number arguments as the course contract, and the
 * View receives a BuyLiveBean list.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.BuyLiveBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface BuyLiveContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<BuyLiveBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getBuyLive(uid: String, type: String, page: Int, number: String)
    }
}
