/*
 * Loads two lists for CEONextUserListContract.View that are filtered by province, city and
 * district ids: the CEO list and a paged agent allowance list that also takes a ceo_id. Both
 * methods show loading, then pass the service call and a BaseShortObserver bound to this presenter
 * to Api.request. Each overrides only the success callback and hands the response to its own view
 * setter.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CEONextListBean
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.mvp.contract.CEONextUserListContract
import com.xf.activity.retrofit.BaseResponse

class CEONextUserListPresenter : BasePresenter<CEONextUserListContract.View>(),
    CEONextUserListContract.Presenter {

    override fun getCEOListData(sheng_id: Int, shi_id: Int, qu_id: Int) {
        mRootView?.showLoading()
        Api.request(
            Api.getService().ceoNextListData(sheng_id, shi_id, qu_id),
            object : BaseShortObserver<BaseResponse<List<CEONextListBean>>>(
                this@CEONextUserListPresenter, true
            ) {
                override fun onSuccessData(t: BaseResponse<List<CEONextListBean>>) {
                    mRootView?.setCEOListData(t)
                }
            })
    }

    /**
     * 获取代理补贴列表
     */
    fun getAgentList(sheng_id: Int, shi_id: Int, qu_id: Int, ceo_id: Int, page: Int) {
        // This method is declared without override, so callers must hold this class rather than
        // the contract type to use it. The page size is fixed at the string "10" and is not a
        // parameter.
        mRootView?.showLoading()
        Api.request(
            Api.getService().ceoAgentAllowanceList(sheng_id, shi_id, qu_id, ceo_id, page, "10"),
            object : BaseShortObserver<BaseResponse<CEOSonAllowanceBean>>(
                this@CEONextUserListPresenter, true
            ) {
                override fun onSuccessData(t: BaseResponse<CEOSonAllowanceBean>) {
                    mRootView?.setAgentAllowance(t)
                }
            })
    }

}
