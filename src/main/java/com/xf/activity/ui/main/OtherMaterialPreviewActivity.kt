/*
 * Shows one material's name, time and size from intent extras and offers a download button.
 * Tapping download sends the material id and the stored user id to
 * MaterialPreviewPresenter.datumDown. The presenter then calls back either setResultData, which
 * hands the url to an app that can view it, or setDownFail, which shows the error in a toast. The
 * presenter is attached at construction, so it already exists when initUI and click run.
 */
package com.xf.activity.ui.main

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.contract.MaterialPreviewContract
import com.xf.activity.mvp.presenter.MaterialPreviewPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.activity_other_material_preview.*

class OtherMaterialPreviewActivity : BaseActivity<MaterialPreviewPresenter>(), MaterialPreviewContract.View {
    // Runs during construction, before any lifecycle callback, so mPresenter is set before the
    // base class calls initUI or click.
    init {
        mPresenter = MaterialPreviewPresenter()
        mPresenter?.attachView(this)
    }
    private var id: String? = null
    private var title: String? = null
    private var url: String? = null
    private var size: String? = null
    private var time: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_other_material_preview
    }

    override fun initUI() {
        // Each extra is read only if present, so a missing key leaves its field null.
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id")
        }
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url")
        }
        if (intent.hasExtra("size")) {
            size = intent.getStringExtra("size")
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }
        if (intent.hasExtra("times")) {
            time = intent.getStringExtra("times")
        }
        bar_title.text = title
        bar_submit.setText("下载")
        tv_name.text = title
        // A missing extra prints as "null" in the template; for example, size "2MB" without times
        // shows "null  2MB".
        tv_time.text = "$time  $size"
    }

    override fun dismissLoading() {
    }

    override fun showLoading() {
    }

    override fun startRequest() {

    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            R.id.bar_submit -> {
                // Without an id, tapping download does nothing.
                if (id != null) {
                    mPresenter?.datumDown(SPUtils.getUid(), id!!)
                }
            }
        }
    }

    override fun setResultData(data: BaseResponse<Any>) {
        // The response body is ignored; success alone triggers the ACTION_VIEW intent for the
        // stored url.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    // Shows the failure's message centred on screen.
    override fun setDownFail(throwable: Throwable) {
        ToastUtils.showCustomToast(throwable.message, Gravity.CENTER)
    }
}
