/*
 * Shows the order rules page: the header title plus HTML content loaded through the presenter. The
 * presenter is attached during construction, startRequest triggers the fetch, and setResultData
 * renders the returned content into the rich view.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.UserAgreementBean
import com.xf.activity.mvp.contract.MyOrderNoticeContract
import com.xf.activity.mvp.presenter.MyOrderNoticePresenter
import com.xf.activity.retrofit.BaseResponse
import kotlinx.android.synthetic.main.activity_agreement.*

class MOrderNoticeActivity : BaseActivity<MyOrderNoticePresenter>(), MyOrderNoticeContract.View{

    // Created at construction so startRequest has an attached presenter to call.
    init {

        mPresenter = MyOrderNoticePresenter()
        mPresenter?.attachView(this)

    }

    override fun getLayoutId() = R.layout.activity_agreement

    override fun initUI() {
        bar_title.text="订单规则"

    }

    override fun startRequest() {
        mPresenter?.getMyOrderNotice()


    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }

        }
    }

    override fun setResultData(data: BaseResponse<UserAgreementBean>) {
        // The content field is treated as HTML markup, not plain text.
        rich.setHtml(data.data.content)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }
}
