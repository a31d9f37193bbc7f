/*
 * Runs a member search through ceoMyMember for the uid stored in SPUtils, sending the page, a
 * fixed "10" and the search text. The request goes through Api.request with a BaseShortObserver,
 * and the response reaches the view's setListResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ActiveSignUpItem
import com.xf.activity.mvp.contract.MyMemberSearchContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class MyMemberSearchPresenter : BasePresenter<MyMemberSearchContract.View>(), MyMemberSearchContract.Presenter{
    override fun getMemberSearch(page:Int,content:String){
        mRootView?.showLoading()
        Api.request(Api.getService().ceoMyMember(SPUtils.getUid(),page,"10",content),
            object : BaseShortObserver<BaseResponse<List<ActiveSignUpItem>>>(this,true) {
                override fun onSuccessData(t: BaseResponse<List<ActiveSignUpItem>>) {
                    // The whole BaseResponse is forwarded, not just its list.
                    mRootView?.setListResultData(t)
                }
            })
    }



}
