/*
 * Runs the second step of account deletion. A flag extra chooses between applying for deletion
 * ("1") and cancelling a pending application (any other value). The same flag decides the screen
 * text, the type code sent to delAccount and what happens after success. A click shows a progress
 * dialog and then calls the presenter. The presenter answers through dismissLoading, showError or
 * setResultData, and setResultData stores a status with saveData and closes the screen.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.deadline.statebutton.StateButton
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.contract.AccountDelContract
import com.xf.activity.mvp.presenter.AccountDelPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog

class MAccountDelTwoActivity : BaseActivity<AccountDelPresenter>(), AccountDelContract.View {
    init {
        setMPresenter(AccountDelPresenter())
        getMPresenter()?.attachView(this)
    }
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_account_del_two
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "账号注销"

        // Without the extra, flag stays null and the texts from the layout remain. A click then
        // falls into the else branches and sends "2".
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag")
            when (flag) {
                "1" -> {
                    findViewById<TextView>(R.id.desc_text).text =
                        "确认注销示例学苑账号后，以下数据将被永久删除"
                    findViewById<ImageView>(R.id.cover_img).setImageResource(R.mipmap.icon_logout_audit__normal)
                    findViewById<LinearLayout>(R.id.desc_layout).visibility = View.VISIBLE
                    findViewById<StateButton>(R.id.account_del_next).text = "申请注销"

                }
                else -> {
                    findViewById<TextView>(R.id.desc_text).text =
                        "您提交的“申请注销账号”的申请，正在审核中，请稍后"
                    findViewById<ImageView>(R.id.cover_img).setImageResource(R.mipmap.icon_logout_audit_wait)
                    findViewById<LinearLayout>(R.id.desc_layout).visibility = View.GONE
                    findViewById<StateButton>(R.id.account_del_next).text = "取消注销"

                }
            }
        }
    }

    /**
     * This is set only from the intent in initUI. click and setResultData read it again, so the
     * request type and the post-success handling always match the mode that was shown.
     */
    private var flag: String? = null
    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_return -> {
                finish()
            }
            R.id.account_del_next -> {
                when (flag) {
                    "1" -> {
                        CustomProgressDialog.showLoading(this, "正在提交申请。。。")
                        mPresenter?.delAccount(SPUtils.getUid(), "1")
                    }
                    else -> {
                        CustomProgressDialog.showLoading(this, "正在取消注销。。。")
                        mPresenter?.delAccount(SPUtils.getUid(), "2")
                    }
                }
            }
        }
    }


    /**
     * This is empty because click shows the progress dialog itself before calling delAccount.
     */
    override fun showLoading() {

    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        // On failure the dialog is closed and the screen stays open, so the same button can be
        // pressed again.
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        when (flag) {
            "1" -> {
                // After a successful application this opens the account safety screen, records
                // "apply" as "true" and then finishes. The transition override applies to the
                // activity switch that follows.
                getMARouter().build("/com/MAccountSafeActivity").navigation()
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out)
                saveData("apply", "true")
                finish()
            }
            else -> {
                // After a successful cancellation only "offStatus" is stored, as "2", and no new
                // screen is opened.
                saveData("offStatus", "2")
                finish()
            }
        }
    }
}
