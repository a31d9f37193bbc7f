/*
 * A member-less class groups a course presenter with a view. The presenter has two getCrouse
 * overloads, fid alone or fid with an Int page, and the view has a single AllClassifyPathBean
 * callback.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AllClassifyPathBean
import com.xf.activity.retrofit.BaseResponse

class SelectCrouseFragmentContract {
    interface Presenter : IPresenter<View> {
        fun getCrouse(fid: String)
        fun getCrouse(fid: String, page: Int)
    }

    interface View : IBaseView {
        fun setCrouseData(baseResponse: BaseResponse<AllClassifyPathBean>)
    }
}
