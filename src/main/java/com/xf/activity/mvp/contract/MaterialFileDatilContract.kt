/*
 * Declares the MVP pair for the material file detail screen. The Presenter fetches the top
 * section, fetches a paged next section and sends a collection request. The View receives those
 * results plus PayBean and WxPayBean responses.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MaterialFileDatilBottomBean
import com.xf.activity.bean.MaterialFileDatilTopBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

interface MaterialFileDatilContract {
    interface View : IBaseView {
        fun setTopData(data: BaseResponse<MaterialFileDatilTopBean>)
        fun setNextData(data: BaseResponse<MaterialFileDatilBottomBean>)
        fun setAliResultData(data: BaseResponse<PayBean>)
        fun setWxResultData(data: BaseResponse<WxPayBean>)
        fun setCollectionDate(data: BaseResponse<Any>)
        /**
         * Only the collection request has a dedicated failure callback that takes the raw
         * Throwable. The other results have success setters only.
         */
        fun setCollectionFail(throwable: Throwable)
    }
    interface Presenter : IPresenter<View> {
        fun getDatumInfoTop(id: String, uid: String)
        /**
         * page is an Int but number is a String, the same pairing used by the other paged requests
         * in these contracts.
         */
        fun getDatumInfoNext(id: String, uid: String, page: Int, number: String)
        fun getDatumCollection(id: String, uid: String, tpye: String)
    }
}
