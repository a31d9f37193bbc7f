/*
 * A class wrapping a contract for extended courses, requested by uid, type and Int page with no
 * page size, and returned as an ArrayList response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ExtendCourseBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

class ExtensionCourseFragmentContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<ExtendCourseBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun extendCourseList(uid: String, type: String, page: Int)

    }
}
