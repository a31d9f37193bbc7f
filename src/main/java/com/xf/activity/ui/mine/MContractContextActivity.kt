/*
 * Opens a contract document in a WebView, reached through the ARouter path
 * "/com/MContractContextActivity". It loads the URL that the caller passed as the "pdrUri" intent
 * extra.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import android.webkit.WebView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.BuyCourseBean
import com.xf.activity.mvp.contract.BuyCourseContract
import com.xf.activity.mvp.presenter.BuyCoursePresenter
import com.xf.activity.retrofit.BaseResponse

@Route(path = "/com/MContractContextActivity")
class MContractContextActivity : BaseActivity<BuyCoursePresenter>(), BuyCourseContract.View {

  private var pdfUri: String? = null

  init {
    mPresenter = BuyCoursePresenter()
    mPresenter?.attachView(this)
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_m_contract_context
  }

  override fun startRequest() {
  }

  override fun click(v: View) {
    when (v.id) {
      R.id.bar_imgLeft -> finish()
    }
  }

  override fun initUI() {
    // Callers must use the key "pdrUri" exactly. Without it pdfUri stays null and the WebView
    // loads nothing.
    if (intent.hasExtra("pdrUri")) {
      pdfUri = intent.getStringExtra("pdrUri").toString()
      println("----test------" + pdfUri + "-")
    }

    // The URL is handed to WebView.loadUrl as it is, with no check on its scheme or format.
    pdfUri?.let {
      val webView = findViewById<WebView>(R.id.webView)
      webView.loadUrl(it)
    }
  }

  override fun showError(errorMsg: String, errorCode: Int) {
  }

  override fun dismissLoading() {
  }

  override fun showLoading() {
  }

  override fun setResultData(data: BaseResponse<ArrayList<BuyCourseBean>>) {
  }
}
