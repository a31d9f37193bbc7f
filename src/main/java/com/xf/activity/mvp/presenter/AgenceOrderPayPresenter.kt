/*
 * Requests a WeChat payment order for the stored user id and a caller-supplied tmp_key, then hands
 * the whole response, not just its data, to the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.AgenceOrderPayContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class AgenceOrderPayPresenter:BasePresenter<AgenceOrderPayContract.View>(),AgenceOrderPayContract.Presenter {

    fun wxPay(tmp_key: String) {
        // The third argument is the fixed string "29" on every call, and no loading indicator is
        // shown first.
        Api.request(Api.getService().vipV2Wxpay(SPUtils.uid,tmp_key,"29"),
            object : BaseShortObserver<BaseResponse<WxPayBean>>(this,false,true) {
                override fun onSuccessData(t: BaseResponse<WxPayBean>) {
                    mRootView?.setWxResultData(t)
                }
            })
    }

}
