/*
 * Confirms or cancels a login that was started by scanning a code, using regId from the scan and
 * isPcLogin to choose the PC wording. Both buttons show a progress dialog and call the presenter's
 * login with the stored uid, regId and a status string. On success, setResultData stops the
 * dialog, toasts the server message and closes the scan screen along with this one. On failure,
 * showError stops the dialog and toasts the error but keeps the screen open.
 */
package com.xf.activity.ui.login

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.contract.FlatLoginContract
import com.xf.activity.mvp.presenter.FlatLoginPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.find.FCaptureActivity
import com.xf.activity.util.AppManager
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog

import kotlinx.android.synthetic.main.login_activity_ipad_dialog.*

class FlatLoginActivity : BaseActivity<FlatLoginPresenter>(), FlatLoginContract.View {

    //从扫码过来的唯一标识
    @JvmField
    var regId = ""
    //是否PC登录
    @JvmField
    var isPcLogin = false

    // Creates and attaches the presenter at construction, so it is ready before click handlers
    // run.
    init {
        mPresenter = FlatLoginPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity_ipad_dialog
    }

    override fun initUI() {
        // Without the PC flag, the layout's default icon and texts stay in place.
        if (isPcLogin) {
            iv_login_icon.setImageResource(R.mipmap.pc_icon)
            tv_login_type.text = "PC端登录确认"
            tv_login_desc.text = "支持PC端、手机端同时在线"
        }
    }

    override fun click( view: View) {
        when (view.id) {
            R.id.tv_authorize -> {
                CustomProgressDialog.showLoading(mActivity, "正在授权登录中。。。")
                // The status "200" is the authorize request.
                mPresenter?.login(SPUtils.getUid(), "200", regId)
            }
            R.id.tv_login_out -> {
                CustomProgressDialog.showLoading(mActivity, "正在取消授权中。。。")
                // This is the same request with status "-1", which cancels the authorization.
                mPresenter?.login(SPUtils.getUid(), "-1", regId)
            }
        }
    }

    override fun setResultData( data: BaseResponse<Any>) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(data.getMessage())
        // Finishing FCaptureActivity as well means neither the scanner nor this confirmation stays
        // on the stack.
        AppManager.finishActivity(FCaptureActivity::class.java)
        finish()
        overridePendingTransition(R.anim.bottom_silent, R.anim.slide_out_bottom)
    }

    override fun showLoading() {
    }

    override fun startRequest() {
    }

    override fun dismissLoading() {
    }

    override fun showError( errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }

    // Stops the dialog if the screen is destroyed while a request is still pending.
    override fun onDestroy() {
        super.onDestroy()
        CustomProgressDialog.stopLoading()
    }

}
