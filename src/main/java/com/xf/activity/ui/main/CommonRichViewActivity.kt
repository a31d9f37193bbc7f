/*
 * Shows the VIP rules as HTML in a WebView. initUI sets the title bar and configures the WebView,
 * then startRequest fetches the rules from Api.service on an IO thread with the result delivered
 * on the main thread. Non-null content is loaded as an HTML string; failures only show a toast.
 */
package com.xf.activity.ui.main

import android.view.View

import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.VipV2RuleBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.ToastUtils

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_common_rich.*

/**
 * VIP的规则页面(描述类型的数据，可以是图文，文字)
 */
class CommonRichViewActivity : BaseActivity<EmptyPresenter>() {
    override fun initUI() {
        initDefaultTitle(getString(R.string.vip_rule), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)

        webViewSetting()
    }

    override fun startRequest() {
        getVipRule()
    }

    private fun getVipRule(){
        // The observer runs on the main thread after ioToMain, which lets onSuccess touch wv_rich
        // directly.
        Api.service.vipV2Rule()
            .compose(SchedulerUtils.ioToMain())//线程调度
            .subscribe(object : BaseObserver<BaseResponse<VipV2RuleBean>>(){
                override fun onSuccess(data: BaseResponse<VipV2RuleBean>) {
                    val content = data.data.content
                    // A null base URL and no history URL load the string directly; when content is
                    // null the WebView stays empty and no message is shown.
                    if (content != null) wv_rich.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                }

                override fun onErrors(throwable: Throwable) {
                    ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

    //WEBVIEw的一些配置
    private fun webViewSetting() {
        //缩放操作
        wv_rich.settings.textZoom = 200//设置文字默认大小
        //允许js自动打开窗口
        wv_rich.settings.javaScriptCanOpenWindowsAutomatically = true
        //设置在webView上允许执行js代码
        wv_rich.settings.javaScriptEnabled = true
        //打开本地缓存
        wv_rich.settings.domStorageEnabled = true
        //开启数据库存储
        wv_rich.settings.databaseEnabled = true
        //支持viewport
        wv_rich.settings.useWideViewPort = true
        //自适应屏幕内容
        wv_rich.settings.loadWithOverviewMode = true
    }


    override fun click(v: View) {

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_common_rich
    }
}
