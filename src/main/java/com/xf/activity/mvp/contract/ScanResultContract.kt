/*
 * Declares QR-scan handling. The presenter looks up a scan result by uid, type and qrcode, or
 * activates a card from uid and qrcode. The view receives a ScanResultBean or an untyped Any
 * result.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ScanResultBean
import com.xf.activity.retrofit.BaseResponse

interface ScanResultContract {
    interface Presenter : IPresenter<View> {
        /**
         * 获取扫描结果
         */
        fun getScanResult(uid: String, type: String, qrcode: String)

        /**
         * 激活卡
         */
        fun activationCard(uid: String, qrcode: String)
    }

    interface View : IBaseView {
        fun setResultData(basBean: BaseResponse<ScanResultBean>)
        fun setCardResultData(basBean: BaseResponse<Any>)
    }
}
