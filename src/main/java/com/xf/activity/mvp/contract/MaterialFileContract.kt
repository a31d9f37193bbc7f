/*
 * Declares View callbacks for label and paper-list data, and a Presenter that requests only the
 * labels.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.DatumLabelBean
import com.xf.activity.bean.PapersListItemBean
import com.xf.activity.retrofit.BaseResponse

/**
 * This is a class rather than an interface, but it holds only the nested View and Presenter, which
 * are referenced the same way either way.
 */
class MaterialFileContract {
    interface View : IBaseView {
        fun setDatumLabelData(data: BaseResponse<java.util.ArrayList<DatumLabelBean>>)
        fun setPapersListData(data: BaseResponse<java.util.ArrayList<PapersListItemBean>>)
    }
    interface Presenter : IPresenter<View> {
        fun getDatumLabel()
    }
}
