/*
 * T ties the Presenter's request to the type that setListResultData receives, while
 * setFiltrateData separately carries a CEOFiltrateBean list.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CEOFiltrateBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface CEOAddUserContract {


    interface View<T> : IBaseView {

        fun setFiltrateData(data: BaseResponse<ArrayList<CEOFiltrateBean>>)

        fun setListResultData(data: BaseResponse<T>)
    }

    interface Presenter<T : Any> : IPresenter<View<T>> {

        /**
         * date_type and date may be null, but rank may not.
         */
        fun getAddUserList(date_type: String?, date: String?, page: Int, rank: String)
    }
}
