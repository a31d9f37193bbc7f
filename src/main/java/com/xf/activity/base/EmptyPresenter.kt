/*
 * wxPay sends the stored SPUtils.uid and the given tmp_key through Api. It hands a successful
 * response to the attached view, and the null-safe call skips delivery once the view has been
 * detached.
 */
package com.xf.activity.base

import com.xf.activity.api.Api
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class EmptyPresenter : BasePresenter<EmptyContract.View>(), EmptyContract.Presenter {


    fun wxPay(tmp_key: String) {
        Api.request(Api.service.vipV2Wxpay(SPUtils.uid, tmp_key),

                object : BaseShortObserver<BaseResponse<WxPayBean>>(this, false, true) {
                    override fun onSuccessData(t: BaseResponse<WxPayBean>) {
                        mRootView?.setWxResultData(t)
                    }
                }
        )
    }

}
