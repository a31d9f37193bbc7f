/*
 * Shows one agreement or policy document as HTML, chosen by the "flag" string extra. initUI sets
 * the title for the flag, startRequest asks the presenter for the matching content, and
 * setResultData puts the returned HTML into the rich view. Flags "2" and any other value share the
 * delete-account agreement request but get different titles.
 */
package com.xf.activity.ui.login

import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.UserAgreementBean
import com.xf.activity.mvp.contract.UserAgreementContract
import com.xf.activity.mvp.presenter.UserAgreementPresenter
import com.xf.activity.retrofit.BaseResponse
import kotlinx.android.synthetic.main.activity_agreement.*

class AgreementActivity : BaseActivity<UserAgreementPresenter>(), UserAgreementContract.View {

    private var flag: String? = null

    init {
        mPresenter = UserAgreementPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_agreement
    }

    override fun initUI() {
        // Without the extra, flag stays null: the title is left as the layout's default and
        // startRequest takes its else branch.
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag")
            when (flag) {
                "1" -> bar_title.text = "用户协议"
                "2" -> bar_title.text = "示例平台用户注销政策"
                "3" -> bar_title.text = "证照信息"
                "4" -> bar_title.text = "隐私政策"
                else -> bar_title.text = "注销协议"
            }
        }
    }

    override fun startRequest() {
        // Reads the flag set in initUI. If this ran before initUI, flag would be null and the
        // delete-account agreement would be requested.
        when (flag) {
            "1" -> mPresenter?.getUserAgreement()
            "3" -> mPresenter?.getZZInfo("2")
            "4" -> mPresenter?.getZZInfo("4")
            else -> mPresenter?.getDelAccountAgreement()
        }
    }

    override fun setResultData(data: BaseResponse<UserAgreementBean>) {
        // Assumes data.data is non-null. Only successful responses reach this view, because the
        // loading and error callbacks do nothing.
        rich.setHtml(data.data.content)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun click(v: View) {
        if (v.id == R.id.iv_back) finish()
    }
}
