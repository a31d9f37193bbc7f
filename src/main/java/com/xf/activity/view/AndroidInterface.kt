/*
 * Acts as a JavaScript bridge for a page loaded through AgentWeb and as the view side of a
 * PayPresenter. Page scripts call the @JavascriptInterface methods, which hand their work to the
 * main thread through a handler before touching the UI. The presenter reports results back through
 * the PayContract.View overrides, and every one of those is empty here.
 */
package com.xf.activity.view

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface

import com.just.agentweb.AgentWeb
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.PayContract
import com.xf.activity.mvp.presenter.PayPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.UtilHelper

class AndroidInterface (private val mAgentWeb: AgentWeb?, private val mActivity: Activity, private val mView: View): PayContract.View{
    /**
     * JavascriptInterface methods are called on a WebView background thread, so any UI work is
     * posted to the main looper through this handler.
     */
    private val deliver = Handler(Looper.getMainLooper())
    private val wxApi: IWXAPI
    private var payPresenter: PayPresenter = PayPresenter()

    /**
     * Attaches this view to the presenter, then creates and registers the WeChat API; wxApi is a
     * val with no initializer, so it must be assigned here.
     */
    init {
        payPresenter.attachView(this)
        wxApi = WXAPIFactory.createWXAPI(mActivity,null)
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
    }


    /**
     * 支付宝支付
     */
    @JavascriptInterface
    fun aliPay(year: Int) {
        deliver.post {

        }
    }

    @JavascriptInterface
    fun openSuperVipAndroid(price:String) {
        deliver.post {
            UtilHelper.isShow(mActivity,mView,true)
        }
    }



    override fun setResultData(data: BaseResponse<Any>) {

    }

    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {

    }

    override fun setAliResultData(data: BaseResponse<PayBean>) {

    }



    override fun setWxResultData(data: BaseResponse<WxPayBean>) {

    }

    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {

    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun showError(msg: String, errorCode: Int) {

    }

}
