/*
 * Runs a paged member search filtered by region and date and gives the list to the view. The
 * request goes through Api.request with a BaseShortObserver bound to this presenter, instead of
 * composing schedulers and subscribing directly.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CEOUserListBean
import com.xf.activity.mvp.contract.MemberSearchContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class MemberSearchPresenter:BasePresenter<MemberSearchContract.View>(), MemberSearchContract.Presenter {


    override fun getMemberSearch(sheng_id: Int, shi_id: Int, qu_id: Int, date_type: String, date: String, page: Int, content: String) {
        mRootView?.showLoading()
        // sid is read from SPUtils rather than taken as a parameter, and per_page is fixed at
        // "10", so callers control only page, the filters and the search text.
        Api.request(Api.service.getRegionAddUserList(sid = SPUtils.sid, sheng_id = sheng_id, shi_id = shi_id, qu_id = qu_id,
                date_type = date_type, date = date, page = page, per_page = "10", search = content),
                object : BaseShortObserver<BaseResponse<CEOUserListBean>>(this,dismissLoading = true,errorOnlyToast = false) {
                    // Only success is overridden; failures are left to BaseShortObserver, built
                    // with dismissLoading = true and errorOnlyToast = false.
                    override fun onSuccessData(t: BaseResponse<CEOUserListBean>) {
                        mRootView?.setListResultData(t)
                    }
                })

    }

}
