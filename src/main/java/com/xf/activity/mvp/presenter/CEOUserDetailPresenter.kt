/*
 * Loads the applied-user detail for one numeric uid and passes it to CEOUserDetailContract.View
 * through setUserDetail. Loading is shown before the request. Only the success callback is
 * overridden, so all other outcomes are left to BaseShortObserver.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.ActiveApplyedUserBean
import com.xf.activity.mvp.contract.CEOUserDetailContract
import com.xf.activity.retrofit.BaseResponse

class CEOUserDetailPresenter : BasePresenter<CEOUserDetailContract.View>(),
    CEOUserDetailContract.Presenter {
    override fun getUserDetail(uid: Int) {
        mRootView?.showLoading()
        Api.request(
            Api.getService().ceoApplyedUser(uid),
            object : BaseShortObserver<BaseResponse<ActiveApplyedUserBean>>(
                this@CEOUserDetailPresenter,
                true
            ) {
                override fun onSuccessData(t: BaseResponse<ActiveApplyedUserBean>) {
                    mRootView?.setUserDetail(t)
                }
            })
    }

}
