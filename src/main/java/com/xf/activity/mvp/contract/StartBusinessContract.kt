/*
 * Declares a presenter that loads classifications by fid. Its view accepts both an ArrayList of
 * ClassifyCatalogBean and a VipV2ClassItemBean response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.bean.VipV2ClassItemBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface StartBusinessContract {
    interface Presenter : IPresenter<View> {
        fun getClassify(fid: String)
    }

    interface View : IBaseView {
        fun setClassifyData(baseResponse: BaseResponse<ArrayList<ClassifyCatalogBean>>)
        /**
         * Carries one VipV2ClassItemBean, not a list.
         */
        fun setVIPClassifyData(baseResponse: BaseResponse<VipV2ClassItemBean>)
    }
}
