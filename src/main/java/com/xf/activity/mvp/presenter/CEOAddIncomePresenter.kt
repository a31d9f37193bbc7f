/*
 * Loads CEO commission figures for the attached view: a total sum and paged lists, each in a plain
 * and a region-filtered form, plus agent-based lists. Every request goes through Api.request with
 * a BaseShortObserver built on this presenter. Only onSuccessData is overridden, so the observer
 * handles the rest of each response. The sum methods feed setAllowanceSum and show no loading
 * indicator. The list methods call showLoading first and all feed setListResultData, so the view
 * gets list data through one callback whichever query ran.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CEOAllowanceBean
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.mvp.contract.CEOAddIncomeContract
import com.xf.activity.retrofit.BaseResponse

class CEOAddIncomePresenter : BasePresenter<CEOAddIncomeContract.View<CEOSonAllowanceBean>>(),
                             CEOAddIncomeContract.Presenter<CEOSonAllowanceBean> {

    override fun getAllowance(date_type: String, date: String) {
        Api.request(Api.getService().ceoAllowance(date_type, date), object : BaseShortObserver<BaseResponse<CEOAllowanceBean>>(this, false, true) {
            override fun onSuccessData(t: BaseResponse<CEOAllowanceBean>) {
                // Only commission_sum from the response's data reaches the view; other fields of
                // CEOAllowanceBean are not read here.
                mRootView?.setAllowanceSum(t.data.commission_sum)
            }
        })
    }

    /**
     * Same flow as getAllowance, with region ids and ceo_id added to the query.
     */
    fun getRegionAllowance(sheng_id: Int, shi_id: Int, qu_id: Int,date_type: String,date: String,ceo_id: Int) {
        Api.request(Api.getService().ceoRegionAllowance(sheng_id,shi_id,qu_id,date_type, date,ceo_id), object : BaseShortObserver<BaseResponse<CEOAllowanceBean>>(this, false, true) {
            override fun onSuccessData(t: BaseResponse<CEOAllowanceBean>) {
                mRootView?.setAllowanceSum(t.data.commission_sum)
            }
        })
    }

    override fun getIncomeList(date_type: String, date: String, page: Int) {
        mRootView?.showLoading()
        Api.request(Api.getService().ceoSonAllowance(date_type, date,page,"10", "commission"), object : BaseShortObserver<BaseResponse<CEOSonAllowanceBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<CEOSonAllowanceBean>) {
                mRootView?.setListResultData(t)
            }
        })
    }

    /**
     * Region counterpart of getIncomeList. Unlike it, this sends no "commission" string, only
     * ceo_id after the fixed "10".
     */
    fun getRegionIncomeList(sheng_id: Int, shi_id: Int, qu_id: Int,date_type: String,date: String,page: Int,ceo_id: Int) {
        mRootView?.showLoading()
        Api.request(Api.getService().ceoRegionSonAllowance(sheng_id,shi_id,qu_id,date_type, date,page,"10", ceo_id), object : BaseShortObserver<BaseResponse<CEOSonAllowanceBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<CEOSonAllowanceBean>) {
                mRootView?.setListResultData(t)
            }
        })
    }

    fun getAgentIncomeList(sheng_id: Int, shi_id: Int, qu_id: Int,date_type: String,date: String,page: Int,ceo_id: Int) {
        mRootView?.showLoading()
        Api.request(Api.getService().ceoAgentAllowance(sheng_id,shi_id,qu_id,date_type, date,page,"10", "commission", ceo_id), object : BaseShortObserver<BaseResponse<CEOSonAllowanceBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<CEOSonAllowanceBean>) {
                mRootView?.setListResultData(t)
            }
        })
    }

    /**
     * The only list query that takes its sort value from the caller; it sends no region ids and no
     * fixed "10".
     */
    fun getAgentAllowanceList(date_type: String, date: String, sort: String, page: Int) {
        mRootView?.showLoading()
        Api.request(Api.getService().ceoCEOAgentAllowance(date_type, date,sort,page), object : BaseShortObserver<BaseResponse<CEOSonAllowanceBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<CEOSonAllowanceBean>) {
                mRootView?.setListResultData(t)
            }
        })
    }

}
