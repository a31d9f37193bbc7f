/*
 * Previews a document in an AgentWeb view and offers a download button in the title bar. initUI
 * reads the url, title, id and down_url extras. It rewrites some Office file URLs to the Office
 * online viewer, clears the cache and then loads the page. Tapping the button sends the user id
 * and document id to the presenter. On success setResultData opens down_url in an external
 * ACTION_VIEW handler, and on failure setDownFail shows the error message as a toast.
 */
package com.xf.activity.ui.main

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.MiddlewareWebClientBase
import com.just.agentweb.WebChromeClient
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.contract.MaterialPreviewContract
import com.xf.activity.mvp.presenter.MaterialPreviewPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.CacheHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.web.UIController
import com.xf.activity.view.web.WPermissionInterceptor
import com.xf.activity.view.web.client.MiddlewareChromeClient
import com.xf.activity.view.web.client.MiddlewareWebViewClient

class MaterialPreviewActivity : BaseActivity<MaterialPreviewPresenter>(), MaterialPreviewContract.View {

    /**
     * Starts as the raw file address from the extras and may be replaced by a viewer URL before
     * loading.
     */
    private var url: String? = null
    private var title: String? = null
    /**
     * Document id sent with the download request. Without it the download button does nothing.
     */
    private var id:String? = null
    /**
     * Address opened in an external app only after the presenter reports success.
     */
    private var down_url:String? = null
    init {
        mPresenter = MaterialPreviewPresenter()
        mPresenter?.attachView(this)
    }
    /**
     * Passed to AgentWeb below. It refuses every file-chooser request from the page.
     */
    private val mWebChromeClient: WebChromeClient = object : com.just.agentweb.WebChromeClient() {
        //配置标题
        override fun onReceivedTitle(view: WebView, titleR: String) {
            super.onReceivedTitle(view, titleR)

        }

        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?): Boolean {
            // Completing the callback with null cancels the pick, and returning true tells WebView
            // the request was handled. The !! throws if WebView passes a null callback.
            filePathCallback!!.onReceiveValue(null)
            Toast.makeText(this@MaterialPreviewActivity,"onShowFileChooser 回调调用了",Toast.LENGTH_SHORT).show()
            return true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_material_preview
    }
    override fun initUI() {
        if(intent.hasExtra("url")){
            url = intent.getStringExtra("url")
        }
        if(intent.hasExtra("title")){
            title = intent.getStringExtra("title")
        }
        if(intent.hasExtra("id")){
            id = intent.getStringExtra("id")
        }
        if(intent.hasExtra("down_url")){
            down_url = intent.getStringExtra("down_url")
        }

        val titleView = findViewById<TextView>(R.id.bar_title)
        titleView.text = title

        val downView = findViewById<TextView>(R.id.bar_submit)
        downView.text = "下载"

        val fi = url?.lastIndexOf('.')
        val fileName = fi?.let { url?.substring(it) }
        // A ".zip" file returns early, so no web view is built and only the title and download
        // button are shown. A null url skips the rewrite.
        if (fileName.equals(".zip", ignoreCase = false)) {
            return
        } else {
            if (fileName != null) {
                // The match is case-sensitive. Any other extension, such as ".pdf", loads the
                // address unchanged.
                when (fileName) {
                    ".doc", ".pptx" -> {
                        url = "https://view.officeapps.live.com/op/view.aspx?src=$url&wdOrigin=BROWSELINK";
                    }
                    ".xls", ".docx", ".xlsx" -> {
                        url = "https://view.officeapps.live.com/op/view.aspx?src=$url";
                    }
                    else -> {
                    }
                }
            }
        }

        // Runs before the web view is created, so the page loads after the cache has been cleared.
        CacheHelper.clearAllCache(mActivity!!)
        // Strict security checking, DISALLOW for opening other pages and interception of unknown
        // schemes keep navigation inside this view. The error layout replaces the page when the
        // main frame fails to load.
        mAgentWeb = AgentWeb.with(this)//传入Activity
            .setAgentWebParent(findViewById(R.id.content_layout), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))   //传入AgentWeb的父控件。
            .useDefaultIndicator(UtilHelper.getColor(this, R.color.m_green), 2) // 使用默认进度条
            .setWebChromeClient(mWebChromeClient)
            .setPermissionInterceptor(WPermissionInterceptor()) //权限拦截
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
            .setAgentWebUIController(UIController(this)) //自定义UI
            .setMainFrameErrorView(R.layout.layout_network_view, -1)
            .useMiddlewareWebChrome(getMiddlewareWebChrome())
            .useMiddlewareWebClient(getMiddlewareWebClient())
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .interceptUnkownUrl() //拦截找不到相关页面的Scheme
            .createAgentWeb()
            .ready()
            .go(url)

    }
    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_return -> {
                finish()
            }
            R.id.bar_submit -> {
                // Uses the stored user id. The request is skipped when no "id" extra was given.
                id?.let { mPresenter?.datumDown(SPUtils.getUid(), it) }
            }
        }
    }

    override fun showLoading() {
    }
    override fun dismissLoading() {
    }
    override fun showError(errorMsg: String, errorCode: Int) {
    }

    private fun getMiddlewareWebClient(): MiddlewareWebClientBase {
        return MiddlewareWebViewClient()
    }

    private fun getMiddlewareWebChrome(): MiddlewareWebChromeBase {
        return MiddlewareChromeClient()
    }

    /**
     * The response body is not used. Success only triggers opening down_url in whichever app
     * handles ACTION_VIEW.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        //调用系统浏览器
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(down_url)
        startActivity(intent)

    }

    override fun setDownFail(throwable: Throwable) {
        // Messages longer than 21 characters lose their first 20, so a 30-character message shows
        // its last 10. Shorter messages are shown whole.
        if (throwable.message != null && throwable.message?.length!! > 21) {
            ToastUtils.showCustomToast(throwable.message?.substring(20), Gravity.CENTER)

        } else {
            ToastUtils.showCustomToast(throwable.message, Gravity.CENTER)

        }
    }
}
