/*
 * Shows help content as HTML. lazyLoad asks HelpPresenter for the help data of the current uid,
 * and setResultData passes the returned cont string to the rich view. The loading and error
 * callbacks switch multipleStatusView between its loading, content, no-network and error states.
 */
package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.HelpBean
import com.xf.activity.mvp.contract.HelpContract
import com.xf.activity.mvp.presenter.HelpPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_new_help.*

class NewHelpFragment : BaseFragment<HelpPresenter>(), HelpContract.View {

    private var mTitle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_new_help
    }

    init {
        mPresenter = HelpPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        // Hands multipleStatusView to the base class through mLayoutStatusView.
        mLayoutStatusView = multipleStatusView
    }

    override fun lazyLoad() {
        mPresenter?.getHelp(getUid())
    }

    override fun initListener() {

    }

    override fun onClick(v: View?) {

    }

    override fun showLoading() {
        // The loading view appears only on refresh, while dismissLoading always shows the content.
        if (isRefresh)
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    // The error is always toasted. A network failure shows the no-network page, and any other code
    // shows the error page.
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else multipleStatusView?.showError()
    }

    override fun setResultData(data: BaseResponse<HelpBean>) {
        rich.setHtml(data.data.cont)
    }

    companion object {
        /**
         * The title is stored only in mTitle, and the Bundle stays empty.
         */
        fun getInstance(title: String): NewHelpFragment {
            val sf = NewHelpFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }


}
