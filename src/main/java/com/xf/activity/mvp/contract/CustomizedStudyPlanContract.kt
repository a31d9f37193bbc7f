/*
 * Contract for label selection. Unlike its siblings, the View receives a nullable plain list and
 * an ids string instead of BaseResponse wrappers, and addLabel takes an Int label_type.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.LabelTopBean
import java.util.ArrayList

interface CustomizedStudyPlanContract {

    interface View : IBaseView {
        fun onLabelTopResult(result: ArrayList<LabelTopBean>?)
        fun addLabelSuccess(ids: String)
    }

    interface Presenter : IPresenter<View> {
        fun getLabelTop()

        fun getLabelIndex(ids: String)

        fun addLabel(label_ids: String, label_type: Int)
    }
}
