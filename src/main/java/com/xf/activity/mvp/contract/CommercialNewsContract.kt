/*
 * Contract for a paged news list: the Presenter request takes uid, an Int page and a String
 * number, and the View receives one ArrayList response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CommercialNewBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface CommercialNewsContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<CommercialNewBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getCommercialtNews(uid: String, page: Int, number: String)
    }

}
