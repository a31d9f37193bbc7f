package com.xf.activity.ui.main

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter

/**
 * 课程简介 / 课程大纲: the course detail opens its intro ("flag" "1") or its outline ("flag" "2"),
 * both a web page whose address comes as "url".
 */
class CourseResumeActivity : BaseActivity<EmptyPresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.main_activity_course_resume
    }

    override fun initUI() {
        initDefaultTitle(if (intent.getStringExtra("flag") == "2") "课程大纲" else "课程简介")
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
    }
}
