/*
 * Entry screen that chooses between company and personal certification. It fetches the user's
 * authentication status on startRequest. It fetches it again in onStart whenever the saved flag
 * "refAuth" is "true", then resets the flag to "false" so each set causes one reload.
 * setResultData only stores type, kiting and status. click reads those values to open the
 * enterprise or personal certification screen, passing status along, or shows a toast that refuses
 * the choice.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.AuthenticationStatusBean
import com.xf.activity.mvp.contract.AuthenticationStatusContract
import com.xf.activity.mvp.presenter.AuthenticationStatusPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

class MAuthenticationActivity : BaseActivity<AuthenticationStatusPresenter>(), AuthenticationStatusContract.View {
    override fun getLayoutId(): Int = R.layout.mine_activity_authentication
    /**
     * These stay empty until setResultData runs, so a tap before the response arrives falls into
     * the else branch and opens the chosen screen with an empty status.
     */
    private var type: String? = ""
    private var kiting: String? = ""
    private var status: String? = ""

    init {
        mPresenter = AuthenticationStatusPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        val title = findViewById<TextView>(R.id.bar_title)
        title.text = getString(R.string.m_authentication)
    }

    override fun onStart() {
        super.onStart()
        if (getData("refAuth") == "true") {
            mPresenter?.getAuthenticationStatus(SPUtils.getUid())
            saveData("refAuth", "false")
        }
    }

    override fun startRequest() {
        mPresenter?.getAuthenticationStatus(SPUtils.getUid())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.enterprise_layout -> {
                LogUtil.d("Acheng", "type:" + type)
                LogUtil.d("Acheng", "kiting:" + kiting)
                // When type is "1", the enterprise screen opens only if kiting is "1"; any other
                // kiting gives the refusal toast. Any other type, null included, opens it
                // directly. Example: type "1", kiting "2" shows the toast.
                when (type) {
                    "1" -> when (kiting) {
                        "1" -> mARouter!!.build("/com/MEnterpriseCertifiedActivity").withString("status", status).navigation()
                        else -> ToastUtils.showCustomToast("已进行个人认证，不能进行公司认证。")
                    }
                    else -> mARouter!!.build("/com/MEnterpriseCertifiedActivity").withString("status", status).navigation()
                }
            }
            R.id.personal_layout -> {
                LogUtil.d("Acheng", "type:" + type)
                LogUtil.d("Acheng", "kiting:" + kiting)
                // The mirror of the enterprise rule: with type "1", the personal screen needs
                // kiting "2". For example, type "1" with kiting "1" is refused, and type "0"
                // always opens it.
                when (type) {
                    "1" -> when (kiting) {
                        "2" -> mARouter!!.build("/com/MPersonalCertifiedActivity").withString("status", status).navigation()
                        else -> ToastUtils.showCustomToast("已进行公司认证，不能进行个人认证。")
                    }
                    else -> mARouter!!.build("/com/MPersonalCertifiedActivity").withString("status", status).navigation()
                }
            }
            R.id.back -> finish()
        }
    }

    override fun setResultData(data: BaseResponse<AuthenticationStatusBean>) {
        type = data.data.type
        kiting = data.data.kiting
        status = data.data.status
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    /**
     * Errors are ignored, so type, kiting and status keep whatever values they last had.
     */
    override fun showError(errorMsg: String, errorCode: Int) {}
}
