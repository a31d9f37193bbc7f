/*
 * getCEOListData filters by Int sheng_id, shi_id and qu_id and returns a CEONextListBean List.
 * setAgentAllowance takes a separate CEOSonAllowanceBean reply.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CEONextListBean
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.retrofit.BaseResponse

interface CEONextUserListContract {

    interface View : IBaseView {
        fun setCEOListData(data: BaseResponse<List<CEONextListBean>>)
        fun setAgentAllowance(data: BaseResponse<CEOSonAllowanceBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getCEOListData(sheng_id: Int, shi_id: Int, qu_id: Int)
    }
}
