/*
 * Loads paged user lists, either plain or filtered by province, city and district, along with the
 * filter options the view offers. The list calls show loading first and return through
 * setListResultData. The filter call shows no loading and returns through setFiltrateData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CEOFiltrateBean
import com.xf.activity.bean.CEOUserListBean
import com.xf.activity.mvp.contract.CEOAddUserContract
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

class CEOAddUserPresenter : BasePresenter<CEOAddUserContract.View<CEOUserListBean>>(), CEOAddUserContract.Presenter<CEOUserListBean> {

    /**
     * date_type and date may be null; orEmpty turns a null into an empty string, so the service
     * call always receives non-null values.
     */
    override fun getAddUserList(date_type: String?, date: String?, page: Int, rank: String) {
        mRootView?.showLoading()
        Api.request(Api.getService().ceoUserIndex(date_type.orEmpty(), date.orEmpty(), page, "10", rank), object : BaseShortObserver<BaseResponse<CEOUserListBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<CEOUserListBean>) {
                mRootView?.setListResultData(t)
            }
        })
    }

    /**
     * Same as getAddUserList, with the region ids placed before the date arguments.
     */
    fun getRegionAddUserList(sheng_id: Int, shi_id: Int,qu_id: Int,date_type: String?, date: String?, page: Int, rank: String) {
        mRootView?.showLoading()
        Api.request(Api.getService().ceoRegionUserIndex(sheng_id,shi_id,qu_id,date_type.orEmpty(), date.orEmpty(), page, "10", rank), object : BaseShortObserver<BaseResponse<CEOUserListBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<CEOUserListBean>) {
                mRootView?.setListResultData(t)
            }
        })
    }

    /**
     * This call does not call showLoading, although its observer gets the same constructor flags
     * as the list calls.
     */
    fun ceo_filtrate() {
        Api.request(Api.getService().ceo_filtrate(), object : BaseShortObserver<BaseResponse<ArrayList<CEOFiltrateBean>>>(this, true) {
            override fun onSuccessData(t: BaseResponse<ArrayList<CEOFiltrateBean>>) {
                mRootView?.setFiltrateData(t)
            }
        })
    }

}
