/*
 * Shows the account-and-security screen and carries out logout once an account-deletion request is
 * confirmed. A stored "apply" flag ties the steps together. While it reads "true", onStart shows a
 * notice whose confirm button asks OutLoginPresenter to log out the current uid, and the back
 * button routes to settings. On success, setResultData wipes the saved session, opens login and
 * resets the flag. On failure only a toast appears.
 */
package com.xf.activity.ui.mine

import android.app.Dialog
import android.view.View
import cn.jiguang.junion.data.user.JGUser
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.im.ImUtils
import com.xf.activity.mvp.contract.OutLoginContract
import com.xf.activity.mvp.presenter.OutLoginPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.mine_activity_account_safe.*

class MAccountSafeActivity : BaseActivity<OutLoginPresenter>(),OutLoginContract.View {
    init {
        mPresenter = OutLoginPresenter()
        mPresenter?.attachView(this)
    }

    override fun startRequest() {}

    override fun initUI() {
        bar_title.text = "账号与安全"
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_account_safe
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_btn -> {
                // The flag is compared as the string "true"; any other stored value takes the
                // plain finish branch.
                if(getData("apply") == "true"){
                    getMARouter().build("/com/MSettingActivity")
                        .navigation()
                    overridePendingTransition(
                        R.anim.slide_right_in,
                        R.anim.slide_right_out
                    )
                    finish()
                }else{
                    finish()
                }
            }
            R.id.account_del -> {
                // An offStatus of "1" opens MAccountDelTwoActivity with flag "2"; any other value
                // opens MAccountDelActivity.
                if(getData("offStatus") == "1"){
                    getMARouter().build("/com/MAccountDelTwoActivity")
                        .withString("flag","2")
                        .navigation()
                }else{
                    getMARouter().build("/com/MAccountDelActivity")
                        .navigation()
                }

            }

        }
    }
    override fun setResultData(data: BaseResponse<*>) {
//        清空登录信息并退出登录，返回登录界面
        saveData("login",false)
        saveData("uid","")
        saveData("sid","")
        saveData("ordinary","")
        saveData("userType","")
        ImUtils.logout()
        JGUser.getInstance().logout()
        UtilHelper.sendOutLogin(this)
        ToastUtils.showCustomToast("退出登录")
        ARouter.getInstance().build("/com/LoginNewActivity").navigation()
        finish()
        // finish only schedules the close, so this line still runs; resetting the flag stops the
        // notice and the back-button redirect on later visits.
        saveData("apply","false")
    }


    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, so while the flag stays "true" (for
        // example after a failed logout) the notice is shown again on every return.
        if(getData("apply") == "true"){
            DialogList.ShowSuccessDialog(this, "温馨提示", "示例学堂团队将在60天内处理你的申请并删除你的所有数据，60天内，请不要登录示例学堂，以确保注销顺利完成。", "确定", object :
                DialogList.EnsureClickListener {
                override fun confirm(dialog: Dialog) {
                    dialog.dismiss()
                    mPresenter?.outLogin(SPUtils.getUid())
                }
            })
        }
    }

}
