/*
 * getMineActive filters activities by uid, Int source, type and date, with paging.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CeoMineActiveBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface CEOMineActiveContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<CeoMineActiveBean>>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * The 0 defaults let callers omit sheng_id, shi_id and qu_id. Implementations inherit
         * these defaults, and Kotlin forbids redeclaring them in an override.
         */
        fun getMineActive(uid: String, source: Int, type: String, date: String, number: String, page: Int,
                          sheng_id:Int=0, shi_id:Int=0, qu_id:Int=0)
    }
}
