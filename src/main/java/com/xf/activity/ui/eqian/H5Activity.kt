/*
 * Shows one web page in a WebView, using the address from the "pdrUri" intent extra, under an
 * empty default title. It sends no requests and handles no clicks.
 */
package com.xf.activity.ui.eqian

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter

/**
 * The contract signing page: shows the signing web page whose address comes as "pdrUri".
 */
class H5Activity : BaseActivity<EmptyPresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_h5
    }

    override fun initUI() {
        initDefaultTitle("")
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("pdrUri") ?: "")
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
    }
}
