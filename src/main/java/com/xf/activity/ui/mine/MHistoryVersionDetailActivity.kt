/*
 * Shows the content of one history version chosen on the list screen. initUI reads the "vid" and
 * "title" extras into fields before startRequest passes vid to getHistoryVersionInfo. The reply
 * reaches setInfoResultData, which renders v_content as HTML in the rich view. Loading and error
 * handling drive the multipleStatusView in the same way as on the list screen.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.HistoryVersionBean
import com.xf.activity.mvp.contract.HistoryVersionContract
import com.xf.activity.mvp.presenter.HistoryVersionPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.activity_agreement.*

//历史版本详情
class MHistoryVersionDetailActivity : BaseActivity<HistoryVersionPresenter>(), HistoryVersionContract.View {

    private var vid: String? = null
    private var title: String? = null

    init {
        mPresenter = HistoryVersionPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        // Both extras are optional; a missing one leaves its field null.
        if (intent.hasExtra("vid")) {
            vid = intent.getStringExtra("vid")
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }
        // title has to be read above this line, because the bar shows whatever the field holds at
        // this point.
        bar_title.text = title.toString()
        setMLayoutStatusView(multipleStatusView)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_agreement
    }

    override fun startRequest() {
        // vid is passed as is, including null when no "vid" extra was sent.
        mPresenter?.getHistoryVersionInfo(vid)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
        }
    }

    override fun showLoading() {

        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        multipleStatusView?.run {
            // A network error shows the no-network view and any other code shows the generic error
            // view; the toast appears first in both cases.
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                showNoNetwork()
            } else {
                showError()
            }
        }
    }

    override fun setInfoResultData(data: BaseResponse<HistoryVersionBean>) {
        // v_content is treated as HTML and assigned straight to the rich view.
        rich.html = data.data.v_content
    }

    // This screen never asks for the list, so the list callback does nothing.
    override fun setResultData(data: BaseResponse<ArrayList<HistoryVersionBean>>) {
    }
}
