/*
 * Displays a single notice. initUI reads the "notice_id" extra and startRequest passes it to the
 * presenter. setResultData then renders the returned HTML content in a rich editor that is
 * switched off, so it only displays the content.
 */
package com.xf.activity.ui.main

import android.view.View
import android.widget.TextView

import com.ccr.library.view.ARichEditor
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.MainMessageData
import com.xf.activity.mvp.contract.MainMessageContract
import com.xf.activity.mvp.presenter.MainMessagePresenter
import com.xf.activity.retrofit.BaseResponse

class MainMessageActivity : BaseActivity<MainMessagePresenter>(), MainMessageContract.View {
    var notice_id: String = ""
    init {
        mPresenter = MainMessagePresenter()
        mPresenter?.attachView(this)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_main_message
    }

    override fun initUI() {
        if(intent.hasExtra("notice_id")){
            // toString() on the nullable result turns a null extra value into the text "null"
            // rather than leaving the field empty.
            notice_id = intent.getStringExtra("notice_id").toString()
        }
        val titleView = findViewById<TextView>(R.id.bar_title)
        titleView.text = "消息"
    }
    override fun startRequest() {
        mPresenter?.getNoticeContent(notice_id)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_return -> {
                finish()
            }
        }
    }

    override fun showLoading() {}
    override fun dismissLoading() {}
    override fun showError(errorMsg: String, errorCode: Int) {}
    override fun setResultData(data: BaseResponse<MainMessageData>) {
        val rich = findViewById<ARichEditor>(R.id.rich)
        rich.setHtml(data.data.content)
        // Disabling the editor after setHtml stops the user from changing the notice text.
        rich.isEnabled = false
    }
}
