/*
 * Fetches paged lists of sign-up or member entries and a filter option list, all shown through a
 * shared two-function list view. getListData and getMyMemberListData both request pages of 10 and
 * pass the response to setListResultData, while ceo_filtrate feeds setFiltrateData. Each call goes
 * through Api.request with a BaseShortObserver built from this presenter, and only the success
 * callback is overridden here.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListTwoFunContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.ActiveSignUpItem
import com.xf.activity.bean.CEOFiltrateBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

import java.util.ArrayList

class CEOActiveSignUpListPresenter: BasePresenter<BaseListTwoFunContract.View<List<ActiveSignUpItem>>>(),BaseListTwoFunContract.Presenter<List<ActiveSignUpItem>>{

    fun getListData(id: Int, page: Int) {
        mRootView?.showLoading()
        Api.request(Api.service.ceoActivitySignUpList(id,page,"10"),object: BaseShortObserver<BaseResponse<List<ActiveSignUpItem>>>(this,true){

            override fun onSuccessData(t: BaseResponse<List<ActiveSignUpItem>>) {
                mRootView?.setListResultData(t)
            }
        })
    }

    fun getMyMemberListData(page: Int, rank: String) {
        mRootView?.showLoading()
        // The member list takes its user id from SPUtils.uid rather than a parameter, so it
        // reflects whatever id is stored there at call time.
        Api.request(Api.service.ceoMyMemberList(SPUtils.uid,page,"10",rank),object: BaseShortObserver<BaseResponse<List<ActiveSignUpItem>>>(this,true){

            override fun onSuccessData(t: BaseResponse<List<ActiveSignUpItem>>) {
                mRootView?.setListResultData(t)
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
