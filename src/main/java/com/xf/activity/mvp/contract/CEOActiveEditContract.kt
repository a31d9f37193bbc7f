/*
 * The Presenter either loads area data for an activity through getArea or submits edited fields
 * through editActive. Each result comes back through its own View callback.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.EditActiveAreaBean
import com.xf.activity.retrofit.BaseResponse

interface CEOActiveEditContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
        fun setAreaResultData(data: BaseResponse<EditActiveAreaBean>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Every field, including price and pe_num, is a non-null String, so callers must convert
         * numeric input and cannot pass null.
         */
        fun editActive(uid: String,
                       id: String,
                       type: String,
                       region_id: String,
                       start_time: String,
                       stime: String,
                       etime: String,
                       province: String,
                       city: String,
                       address: String,
                       lecturer_name: String,
                       price: String,
                       pe_num: String)

        fun getArea(uid: String, id: String)
    }
}
