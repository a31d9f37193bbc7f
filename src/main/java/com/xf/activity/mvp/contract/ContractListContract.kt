/*
 * Contract for a paged list of ContractBean items filtered by type. getPactList takes page as an
 * Int and number as a String, and the View receives results through setResultData.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ContractBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface ContractListContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<ContractBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getPactList(uid: String, page: Int, number: String, type: String)
    }

}
