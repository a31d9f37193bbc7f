/*
 * ceoUserIndex pages by Int with sid and Int sheng_id, shi_id and qu_id filters plus a nullable
 * rank. The results arrive in setResultData.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CEOFiltrateBean
import com.xf.activity.bean.CeoLivelyUserListBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

class CEOActiveUserListContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<CeoLivelyUserListBean>)
        /**
         * setFiltrateData delivers a CEOFiltrateBean list, separate from the paged user data.
         */
        fun setFiltrateData(data: BaseResponse<ArrayList<CEOFiltrateBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun ceoUserIndex(sid: String,page: Int,sheng_id: Int,shi_id: Int,qu_id: Int,rank: String?)
    }
}
