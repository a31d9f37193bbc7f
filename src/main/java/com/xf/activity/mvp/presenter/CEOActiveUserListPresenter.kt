/*
 * Loads paged active-user data and a filter option list. ceoUserIndex narrows results by sheng_id,
 * shi_id and qu_id, while ceoUserIndexSingle sends no such ids. Both fix date to pastyear, source
 * to 2 and page size to 10, and both pass the response to setResultData. ceo_filtrate feeds
 * setFiltrateData, and each request goes through Api.request with a BaseShortObserver built from
 * this presenter.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CEOFiltrateBean
import com.xf.activity.bean.CeoLivelyUserListBean
import com.xf.activity.mvp.contract.CEOActiveUserListContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

import java.util.ArrayList

class CEOActiveUserListPresenter : BasePresenter<CEOActiveUserListContract.View>(), CEOActiveUserListContract.Presenter {

    override fun ceoUserIndex(date_type: String, page: Int, sheng_id: Int, shi_id: Int, qu_id: Int,rank: String?) {
        mRootView?.showLoading()
        // rank is nullable but the API always receives a non-null value, because orEmpty turns
        // null into an empty string. SPUtils.sid is read fresh on each call.
        Api.request(Api.service.ceoActiveUserIndex(SPUtils.sid, date = "pastyear", date_type = date_type, source = "2", page = page, per_page = "10", sheng_id = sheng_id, shi_id = shi_id, qu_id = qu_id, rank = rank.orEmpty()),
                object: BaseShortObserver<BaseResponse<CeoLivelyUserListBean>>(this,true) {
            override fun onSuccessData(t: BaseResponse<CeoLivelyUserListBean>) {
                mRootView?.setResultData(t)
            }
        })
    }

    fun ceoUserIndexSingle(date_type: String,page: Int, rank: String?) {
        mRootView?.showLoading()
        Api.request(Api.service.ceoActiveUserIndexSingle(SPUtils.sid, date = "pastyear", date_type = date_type, source = "2", page = page, per_page = "10", rank = rank.orEmpty()),object:BaseShortObserver<BaseResponse<CeoLivelyUserListBean>>(this,true){
            override fun onSuccessData(t: BaseResponse<CeoLivelyUserListBean>) {
                mRootView?.setResultData(t)
            }

        })
    }

    fun ceo_filtrate() {
        Api.request(Api.service.ceo_filtrate(),object: BaseShortObserver<BaseResponse<ArrayList<CEOFiltrateBean>>>(this,true){
            override fun onSuccessData(t: BaseResponse<ArrayList<CEOFiltrateBean>>) {
                mRootView?.setFiltrateData(t)
            }
        })
    }
}
