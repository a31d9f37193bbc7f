/*
 * Declares the study page. The presenter pages with an Int page and String number, and the view
 * accepts a StudyBean response and an ArrayList of MsgGroupBeanItem groups.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.bean.StudyBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface StudyContract {
    interface Presenter : IPresenter<View> {
        fun getStudy(page: Int, number: String)
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: BaseResponse<StudyBean>)
        fun setGroupData(baseResponse: BaseResponse<ArrayList<MsgGroupBeanItem>>)
    }
}
