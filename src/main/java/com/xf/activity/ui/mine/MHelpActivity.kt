/*
 * Shows the help page. On startRequest the presenter asks for help content with the signed-in uid,
 * and setResultData renders the returned cont field as HTML in the rich view. multipleStatusView
 * switches between loading, content and error states.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.HelpBean
import com.xf.activity.mvp.contract.HelpContract
import com.xf.activity.mvp.presenter.HelpPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.activity_agreement.*

/**
 * Description: 个人中心 帮助
 */
class MHelpActivity: BaseActivity<HelpPresenter>(), HelpContract.View {
    init {
        setMPresenter(HelpPresenter())
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = getString(R.string.m_help)
        setMLayoutStatusView(multipleStatusView)
    }

    override fun startRequest() {mPresenter?.getHelp(SPUtils.getUid())}

    override fun click(v: View) {
        when(v.id){
            R.id.bar_back -> finish()
        }
    }

    override fun getLayoutId(): Int {return R.layout.activity_agreement}

    // Loading is shown only while isRefresh is true.
    override fun showLoading() {if (isRefresh) multipleStatusView?.showLoading()}

    override fun dismissLoading() {multipleStatusView?.showContent()}

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network failure shows the no-network view; any other error code shows the generic
        // error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) multipleStatusView?.showNoNetwork()
        else multipleStatusView?.showError()
    }

    override fun setResultData(data: BaseResponse<HelpBean>) {
       rich.setHtml(data.data.cont)
    }
}
