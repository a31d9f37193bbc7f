package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.FamousIntroBean

/**
 * Pairs an empty Presenter with a view that receives a FamousIntroBean directly, without a
 * BaseResponse wrapper.
 */
interface TeacherManagerNewContract {
    interface Presenter : IPresenter<View> {
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: FamousIntroBean)
    }
}
