/*
 * Fetches agent allowance lists for a CEO in two ways, a keyword search and a region-filtered
 * paged list, and both feed the same setResultData on the view. Each method shows loading, then
 * passes a service call and a BaseShortObserver bound to this presenter to Api.request. The two
 * methods share no state.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.mvp.contract.AgentSearchContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

/**
 * 代理商查询presenter
 */
class AgentSearchPresenter : BasePresenter<AgentSearchContract.View>(), AgentSearchContract.Presenter {


    /**
     *  代理商列表查询
     */
    override fun getAgentSearch(content: String, ceo_id: String) {
        // ceo_id must be a decimal integer string: toInt throws NumberFormatException before any
        // request is made, but after showLoading has already run.
        mRootView?.showLoading()
        // the first two request parameters keep their defaults
        Api.request(
            Api.getService().getAgentSearch(
                app_key = "", sign = "", sid = SPUtils.sid,
                ceo_id = ceo_id.toInt(),
                date_type = "pastyear",
                date = "2020-02",
                sort = "commission",
                search = content
            ),
            object : BaseShortObserver<BaseResponse<CEOSonAllowanceBean>>(this, true) {
                override fun onSuccessData(data: BaseResponse<CEOSonAllowanceBean>) {
                    // Prints the item count to standard output; the safe call prints "null" when
                    // items is null, and the callback still goes on to the view.
                    println("--------${data.data.items?.size}---------")
                    mRootView?.setResultData(data)
                }
            }
        )

    }

    /**
     * Unlike getAgentSearch, the ids arrive as Int, so no parsing can fail here; page and content
     * go straight into the request alongside a fixed "10".
     */
    fun getAgentList(
        sheng_id: Int,
        shi_id: Int,
        qu_id: Int,
        ceo_id: Int,
        page: Int,
        content: String
    ) {
        mRootView?.showLoading()
        Api.request(
            Api.getService().searchCeoAgentAllowanceList(
                sheng_id,
                shi_id,
                qu_id,
                ceo_id,
                page,
                "10",
                content
            ),
            object : BaseShortObserver<BaseResponse<CEOSonAllowanceBean>>(this, true) {
                override fun onSuccessData(t: BaseResponse<CEOSonAllowanceBean>) {
                    mRootView?.setResultData(t)
                }
            }
        )
    }


}
