/*
 * Loads one order's detail for the MBillDatilContract view by passing the getOrderDetail request
 * and a BaseShortObserver to Api.request. Only the success path is written here, and it hands the
 * full response to setResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CeoOrderDatilBean
import com.xf.activity.mvp.contract.MBillDatilContract
import com.xf.activity.retrofit.BaseResponse

class MBillDatilPresenter : BasePresenter<MBillDatilContract.View>(), MBillDatilContract.Presenter {
    override fun getOrderDetail(order_id: String) {
        Api.request(Api.getService().getOrderDetail(order_id), object : BaseShortObserver<BaseResponse<CeoOrderDatilBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<CeoOrderDatilBean>) {
                mRootView?.setResultData(t)
            }
        })
    }
}
