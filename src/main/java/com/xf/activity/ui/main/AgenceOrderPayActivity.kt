/*
 * Shows an order summary taken from the launching intent and offers two ways to settle it: WeChat
 * pay through the presenter, or sharing a link. initUI reads the tmp_key and share_url extras once
 * into fields that click uses later. A WeChat tap sends tmpKey to AgenceOrderPayPresenter. Its
 * reply arrives in setWxResultData, which builds a PayReq from the returned fields and hands it to
 * the WeChat SDK.
 */
package com.xf.activity.ui.main

import android.view.View
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.OpenPrivilegeSubmitBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.AgenceOrderPayContract
import com.xf.activity.mvp.presenter.AgenceOrderPayPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.activity_agence_order_pay.*

/**
 * 代理特权订单支付: the order made by the privilege form (vipType "7") is paid here with WeChat,
 * or its link is shared so that someone else pays it before expire_time.
 */
class AgenceOrderPayActivity : BaseShortActivity<AgenceOrderPayPresenter>(), AgenceOrderPayContract.View {
    // Empty when the "tmp_key" extra is missing; it is still passed to the presenter unchanged.
    private var tmpKey = ""
    private var shareUrl = ""

    // The presenter is attached at construction, so it exists before any click.
    init {
        mPresenter = AgenceOrderPayPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_agence_order_pay

    override fun initUI() {
        bar_title.text = "订单支付"
        tmpKey = intent.getStringExtra("tmp_key") ?: ""
        shareUrl = intent.getStringExtra("share_url") ?: ""
        val bean = intent.getParcelableExtra<OpenPrivilegeSubmitBean>("OpenPrivilegeSubmitBean")
        // The discount price wins unless it is null or blank: price "99" with discount "" shows
        // ¥99, and with discount "79" it shows ¥79.
        ViewUtils.setText(tv_order_name, bean?.name)
            .setText(tv_order_tel, bean?.tel)
            .setText(tv_order_company, bean?.company)
            .setText(tv_order_price, "¥" + (if (bean?.discount_price.isNullOrBlank()) bean?.price else bean?.discount_price))
            .setText(tv_expire_time, "请在" + intent.getStringExtra("expire_time") + "前完成支付")
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> finish()
            R.id.tv_wx_pay -> mPresenter?.wxPay(tmpKey)
            // share_title and share_desc fall back to empty text. Share results only produce
            // toasts, and the start callback does nothing.
            R.id.tv_share_pay -> ShareDialog.getInstance().share(this, shareUrl, shareUrl, null, intent.getStringExtra("share_title") ?: "",
                intent.getStringExtra("share_desc") ?: "", umShareListener = object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {}
                    override fun onResult(share_media: SHARE_MEDIA) = ToastUtils.showCustomToast("分享成功")
                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) = ToastUtils.showCustomToast("分享失败")
                    override fun onCancel(share_media: SHARE_MEDIA) = ToastUtils.showCustomToast("分享取消")
                })
        }
    }

    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        // The returned openId is used both to create the API and as PayReq.appId.
        val msgApi = WXAPIFactory.createWXAPI(this, data.data.openId, true)
        msgApi?.registerApp(data.data.openId)
        val request = PayReq()
        request.appId = data.data.openId
        request.partnerId = data.data.partnerId
        request.prepayId = data.data.prepayId
        request.nonceStr = data.data.nonceStr
        // PayReq takes the timestamp as a string, so the number is converted.
        request.timeStamp = data.data.timeStamp.toString()
        request.packageValue = data.data.packageData
        request.sign = data.data.sign
        // Nothing here reads the payment result; sendReq only hands the request to WeChat.
        msgApi?.sendReq(request)
    }
}
