/*
 * Shows the result of scanning an experience card and lets the user activate it. initUI pulls the
 * card number out of the "result" intent extra. startRequest asks the presenter for the card's
 * details with that number, and setResultData fills in the price, code, validity and description
 * texts and sets up the submit button by the card's status. Pressing submit calls activationCard
 * with the same number, and setCardResultData then shows a success dialog whose confirm button
 * closes the screen. The presenter is attached in the init block, so it exists before any of these
 * methods run.
 */
package com.xf.activity.ui.find

import android.app.Dialog
import android.view.View
import android.widget.TextView

import com.deadline.statebutton.StateButton
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ScanResultBean
import com.xf.activity.mvp.contract.ScanResultContract
import com.xf.activity.mvp.presenter.ScanResultPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.DialogList

class FExperienceCardActivity : BaseActivity<ScanResultPresenter>(), ScanResultContract.View {
    /**
     * Raw scanned text from the intent. number is derived from it once in initUI and is then used
     * by both the details request and the activation call.
     */
    private var result: String? = null
    private var number: String? = null
    override fun initUI() {
        val mBarTitle = findViewById<TextView>(R.id.bar_title)
        mBarTitle.text = "扫描结果"
        if (intent.hasExtra("result")) {
            result = intent.getStringExtra("result")
            val index = result!!.indexOf("=")
            // The card number is the part after the first "="
            val key = if (index < 0) "" else result!!.substring(0, index)
            // With no "=" the whole scan becomes the number; otherwise everything past the first
            // "=" is kept, so "code=A12" gives key "code" and number "A12", and "a=b=c" gives
            // "b=c".
            number = if (index < 0) result else result!!.substring(key.length + 1, result!!.length)
            LogUtil.json("Dev", "number:$number")
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.find_activity_experience_card
    }

    override fun startRequest() {
        // number must already have been set by initUI from the "result" extra when this runs; the
        // card details come back through setResultData.
        mPresenter?.getScanResult(SPUtils.getUid(), "app", number!!)
    }

    init {
        mPresenter = ScanResultPresenter()
        mPresenter?.attachView(this)
    }

    override fun showLoading() {
        CustomProgressDialog.showLoading(this, "正在激活中。。。")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }
    override fun setResultData(data: BaseResponse<ScanResultBean>) {
        LogUtil.d("Dev", data.data.toString())
        findViewById<TextView>(R.id.price_text).text = data.data.price
        findViewById<TextView>(R.id.number_text).text = "NO." + data.data.code
        findViewById<TextView>(R.id.time_text).text = "有效期：" + data.data.days + "天"
        findViewById<TextView>(R.id.desc_text1).text = "2、体验卡赠送金额必须在开通后 " + data.data.days + " 天有效期内使用，逾期无效;"
        findViewById<TextView>(R.id.desc_text2).text = "3、购买的视频课程观看有效期为" + data.data.validity + "天;"
        // Status "1" and any unlisted value enable the button and give it the activate label; "2",
        // "3" and "4" only change the label and leave the enabled state unchanged.
        when (data.data.status) {
            "1" -> {
                findViewById<StateButton>(R.id.submit_button).isEnabled=true
                findViewById<StateButton>(R.id.submit_button).setText("立刻体验")
            }
            "2" -> {
                findViewById<StateButton>(R.id.submit_button).setText("您已使用过体验卡")
            }
            "3" -> {
                findViewById<StateButton>(R.id.submit_button).setText("该卡已被激活")
            }
            "4" -> {
                findViewById<StateButton>(R.id.submit_button).setText("该卡暂不能使用")
            }
            else -> {
                findViewById<StateButton>(R.id.submit_button).isEnabled=true
                findViewById<StateButton>(R.id.submit_button).setText("立刻体验")
            }
        }
    }

    override fun setCardResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        showDialog("激活成功")
    }
    private fun showDialog(title: String) {
        DialogList.ShowSuccessDialog(this, title, "钱已存如赠送余额请在账号余额中查收", "知道了", object : DialogList.EnsureClickListener {
            override fun confirm(dialog: Dialog) {
                dialog.dismiss()
                finish()
            }
        })
    }
    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> {
                finish()
            }
            R.id.submit_button -> {
                // showError stops this loading dialog if activation fails; on success
                // setCardResultData shows the success dialog.
                CustomProgressDialog.showLoading(this, "正在激活中。。。")
                mPresenter?.activationCard(SPUtils.getUid(), number!!)
            }
        }

    }
}
