/*
 * Lets the signed-in user change their password. One shared watcher keeps trimmed copies of the
 * three input fields and enables the confirm button only while all three are non-empty. On
 * confirm, the new password goes through an ordered chain of checks. It is sent only if every
 * check passes, as MD5 hashes of the old and new values plus the stored uid, to
 * UpdatePwdPresenter. The presenter answers through setResultData, which shows the message and
 * closes the screen, or showError, which stops the loading dialog and keeps the screen open.
 */
package com.xf.activity.ui.mine

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.contract.UpdatePwdContract
import com.xf.activity.mvp.presenter.UpdatePwdPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.MD5
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.mine_activity_change_password.*

class MChangePwdActivity : BaseActivity<UpdatePwdPresenter>(), UpdatePwdContract.View {
    // The presenter is created and attached in the initializer, so it exists before initUI or any
    // click handler can use it.
    init {
        mPresenter = UpdatePwdPresenter()
        mPresenter?.attachView(this)
    }

    // These hold the trimmed text last seen by the watcher and stay null until a field first
    // changes; click reads them instead of the views.
    private var oldPwd: String? = null
    private var newPwd: String? = null
    private var ensurePwd: String? = null
    override fun startRequest() {

    }

    override fun getLayoutId(): Int = R.layout.mine_activity_change_password
    // One watcher serves all three fields and re-reads every field on each change, so the cached
    // values and the button state never depend on which field was edited.
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The predicate strips every leading and trailing character up to and including space,
            // so "  abcd1234\t" becomes "abcd1234".
            oldPwd = old_pwd_text.text.toString().trim { it <= ' ' }
            newPwd = new_pwd_text.text.toString().trim { it <= ' ' }
            ensurePwd = ensure_pwd_text.text.toString().trim { it <= ' ' }

            // For example old "x", new "abcd1234" and confirm "" leaves the button disabled until
            // the confirm field has a character.
            ensure_button.isEnabled = !TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(ensurePwd)
        }
    }

    override fun initUI() {
        bar_title.text = "修改密码"
        old_pwd_text.addTextChangedListener(textWatcher)
        new_pwd_text.addTextChangedListener(textWatcher)
        ensure_pwd_text.addTextChangedListener(textWatcher)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.ensure_button -> {
                // when(true) runs the first branch whose condition holds, so only the first failed
                // check shows a toast; "1234567" fails on length before the digit check is
                // reached.
                when (true) {
                    // Lengths 8 and 18 themselves pass.
                    newPwd!!.length < 8 ||
                            newPwd!!.length > 18 -> {
                        //密码长度限制8-18位
                        ToastUtils.showCustomToast(getString(R.string.enter_password))
                        return
                    }
                    UtilHelper.isNumber(newPwd!!) -> {
                        ToastUtils.showCustomToast(getString(R.string.password_include_letters))
                        return
                    }
                    UtilHelper.isEnglish(newPwd!!) -> {
                        ToastUtils.showCustomToast(getString(R.string.password_Include_number))
                        return
                    }
                    // Both sides are trimmed, so "abcd1234 " typed in the confirm field still
                    // matches "abcd1234".
                    newPwd != ensurePwd -> {
                        ToastUtils.showCustomToast("两次密码不一致，请重新输入")
                        return
                    }

                    else -> {
                        // The dialog opened here is closed by dismissLoading or showError.
                        CustomProgressDialog.showLoading(mActivity, "密码修改中。。。")
                        // Only hashes leave the device; ensurePwd is used just for the comparison
                        // above.
                        mPresenter?.updatePwd(SPUtils.getUid(), MD5.getMD5(oldPwd!!), MD5.getMD5(newPwd!!))
                    }
                }

            }
            R.id.back_btn -> {
                finish()
            }
        }
    }


    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showLoading() {

    }

    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }
}
