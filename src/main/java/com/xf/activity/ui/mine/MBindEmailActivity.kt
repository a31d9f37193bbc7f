/*
 * An activity that binds an email address to the user id from SPUtils, using a code sent to that
 * address. The presenter is created and attached in the initializer. Clicks drive two requests:
 * the countdown button asks for a code once the email passes validation, and submit sends uid,
 * code and email. Results come back through setCodeResultData (code sent), setResultData (bound,
 * screen closes) or showError.
 */
package com.xf.activity.ui.mine

import android.text.TextUtils
import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.contract.MBindEmailContract
import com.xf.activity.mvp.presenter.MBindEmailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.mine_activity_bind_email.*

/**
 * 绑定邮箱
 */
class MBindEmailActivity : BaseActivity<MBindEmailPresenter>(), MBindEmailContract.View {

    // Runs at construction, so mPresenter is attached before initUI or any click handler uses it.
    init {
        mPresenter = MBindEmailPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int = R.layout.mine_activity_bind_email

    override fun initUI() {
        bar_title.text = "邮箱认证"
        bar_submit.text = getString(R.string.m_submit)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_submit -> {
                // Only dismissLoading and showError close this dialog; setResultData just finishes
                // the activity.
                CustomProgressDialog.showLoading(this, "认证中。。。")
                mPresenter?.bindEmail(SPUtils.getUid(), et_code.text.toString(), et_email.text.toString())
            }
            R.id.bar_back -> finish()
            R.id.count_down_button -> {
                // The empty check comes first so an empty field and a malformed address get
                // different toasts.
                if (TextUtils.isEmpty(et_email.text)) {
                    ToastUtils.showCustomToast("请输入邮箱")
                } else {
                    if (UtilHelper.isEmail(et_email.text.toString())) {
                        // The countdown starts before the request is sent and runs whatever the
                        // request returns.
                        count_down_button.start()
                        mPresenter?.getEmailCode(SPUtils.getUid(), et_email.text.toString())
                    } else {
                        ToastUtils.showCustomToast("请输入正确的邮箱地址")
                    }
                }
            }
        }
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun startRequest() {

    }

    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast("邮箱绑定成功")
        finish()
    }

    override fun setCodeResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast("验证码已发送")
    }
}
