/*
 * Fetches paged, sorted allowance lists from two endpoints and passes each full response to
 * setListResultData. Because both lists use that one callback, the view cannot tell from the
 * callback which list it got.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.mvp.contract.CEODataRankContract
import com.xf.activity.retrofit.BaseResponse

class CEODataRankPresenter : BasePresenter<CEODataRankContract.View<CEOSonAllowanceBean>>(), CEODataRankContract.Presenter<CEOSonAllowanceBean> {

    override fun getListData(date_type: String, date: String, page: Int, sort: String) {
        mRootView?.showLoading()
        // The page size is fixed at the string "10" here; only date_type, date, page and sort come
        // from the caller.
        Api.request(Api.service.ceoSonAllowance(date_type,date,page,"10",sort),object : BaseShortObserver<BaseResponse<CEOSonAllowanceBean>>(this, dismissLoading = true){
            override fun onSuccessData(t: BaseResponse<CEOSonAllowanceBean>) {
                mRootView?.setListResultData(t)
            }

        })
    }

    fun getAgentAllowanceList(date_type: String,date: String,sort: String ,page:Int){
        mRootView?.showLoading()
        // The argument order differs from getListData: sort comes before page, and no page size is
        // sent.
        Api.request(Api.service.ceoCEOAgentAllowance(date_type,date,sort,page),object : BaseShortObserver<BaseResponse<CEOSonAllowanceBean>>(this, dismissLoading = true){
            override fun onSuccessData(t: BaseResponse<CEOSonAllowanceBean>) {
                mRootView?.setListResultData(t)
            }

        })
    }
}
