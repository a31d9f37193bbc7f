/*
 * Declares a paged contract that requests MineActiveBean rows for a uid. The View receives them as
 * an ArrayList inside BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MineActiveBean
import com.xf.activity.retrofit.BaseResponse

interface MineActiveContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<java.util.ArrayList<MineActiveBean>>)
    }
    interface Presenter : IPresenter<View> {
        fun getMineActive(uid: String, page: Int, number: String)
    }
}
