/*
 * Runs a balance withdrawal screen. startRequest asks the presenter for the withdrawable and
 * minimum amounts, and setResultData shows and stores them. A TextWatcher on the amount field
 * trims input to two decimals, tidies leading zeros and enables submit only when the amount lies
 * between those limits. Picking WeChat may start a Umeng authorization whose callback stores
 * openid. Submit sends uid, amount, type and openid through the presenter, and setCashResultData
 * toasts the server message and closes the screen.
 */
package com.xf.activity.ui.mine

import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.WithdrawalBean
import com.xf.activity.mvp.contract.RedEnvelopeWithdrawalContract
import com.xf.activity.mvp.presenter.RedEnvelopeWithdrawalPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.mine_activity_red_envelope_withdrawal.*

class MWithdrawalRedEnvelopeActivity : BaseActivity<RedEnvelopeWithdrawalPresenter>(), RedEnvelopeWithdrawalContract.View {
    // Payout type sent as the fourth argument of cashWithdrawal: "2" by default or after choosing
    // the balance option, "3" after choosing WeChat.
    private var wd_type = "2"
    // Set only from the "openid" entry of a completed authorization; sent as an empty string while
    // still null.
    private var openid: String? = null

    // Created and attached at construction, so the presenter exists before any request, click or
    // callback uses it.
    init {
        mPresenter = RedEnvelopeWithdrawalPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        val title: TextView = findViewById(R.id.bar_title)
        title.text = "提现"


        val withdrawalText: EditText = findViewById(R.id.withdraw_et)

        withdrawalText.addTextChangedListener(watcher)

    }

    override fun startRequest() {
        mPresenter?.getWithdrawal(SPUtils.uid)

    }

    // Limits are filled by setResultData; until that response arrives both stay 0.0, so submit is
    // enabled only for an amount of exactly 0.
    private var totalPrice: Double? = 0.0
    private var minPrice: Double? = 0.0
    // Last parsed amount, sent with Double.toString, so 12.5 goes out as "12.5" and the default as
    // "0.0".
    private var submitPrice: Double? = 0.0


    override fun click(v: View) {
        when (v.id) {
            R.id.back -> {
                finish()
            }
            R.id.submit_button -> {
                mPresenter?.cashWithdrawal(SPUtils.uid, submitPrice.toString(), "2", wd_type, openid.orEmpty())

            }
            R.id.bank_text -> {
                wd_type = "2"
                val bank_name: TextView = findViewById(R.id.bank_name)
                bank_name.text = "余额"
                UtilHelper.isShow(this, pay_layout, false)
            }
            R.id.type_layout -> {
                if (pay_layout.visibility == View.GONE) {
                    UtilHelper.isShow(this, pay_layout, true)
                }
            }
            R.id.cancel -> {
                UtilHelper.isShow(this, pay_layout, false)
            }
            R.id.activity_select_bg -> {
                UtilHelper.isShow(this, pay_layout, false)
            }
            R.id.wechat_text -> {
                wd_type = "3"
                val bank_name: TextView = findViewById(R.id.bank_name)
                bank_name.text = "微信"

                // WeChat authorization is offered only when the stored "is_binding" value is
                // present and is not "2"; an empty value or "2" skips it.
                if (TextUtils.isEmpty(getData("is_binding")) ||
                        getData("is_binding") == "2") {
                } else {
                    openWx()
                }
                UtilHelper.isShow(this, pay_layout, false)
            }


        }
    }

    // The confirm button shows a loading dialog and starts authorization; the listener's
    // onComplete, onError and onCancel each stop that loading.
    private fun openWx() {
        DialogList.CallPhone(this, "示例学堂想打开微信", "取消", "打开", object :
                DialogList.DialogClickListener {
            override fun confirm(dialog: Dialog?) {
                CustomProgressDialog.showLoading(mActivity!!, "正在打开微信。。。")
                authorization(SHARE_MEDIA.WEIXIN)
            }

            //点击取消返回
            override fun cancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_red_envelope_withdrawal
    }


    override fun setResultData(data: BaseResponse<WithdrawalBean>) {
        val desc_text: TextView = findViewById(R.id.desc_text)
        desc_text.text = "提现金额（需" + data.data.min_money + "元以上）"
        val price_text: TextView = findViewById(R.id.price_text)
        price_text.text = "可提现余额：" + data.data.spare_money + "元"
        // Both values are forced non-null and parsed as numbers, so a missing or non-numeric field
        // throws here.
        totalPrice = data.data.spare_money!!.toDouble()
        minPrice = data.data.min_money!!.toDouble()


    }

    override fun setCashResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message!!)
        finish()
    }

    private val watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Each setText below fires this watcher again with the corrected text. Example: for
        // "3.456" the dot is at index 1 and 5-1-1 = 3 > 2, so the text becomes "3.45" with the
        // cursor at the end.
        override fun onTextChanged(ss: CharSequence, start: Int, before: Int, count: Int) {
            var s = ss
            if (s.toString().contains(".")) {
                if (s.length - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3)
                    withdraw_et.setText(s)
                    withdraw_et.setSelection(s.length)
                }

            }
            // A lone "." (after trimming) becomes "0." with the cursor after the dot.
            if (s.toString().trim { it <= ' ' }.substring(0) == ".") {
                s = "0$s"
                withdraw_et.setText(s)
                withdraw_et.setSelection(2)
            }
            // A leading zero may only be followed by a dot: "05" is reset to "0", while "0.5" is
            // kept.
            if (s.toString().startsWith("0")
                    && s.toString().trim { it <= ' ' }.length > 1) {
                if (s.toString().substring(1, 2) != ".") {
                    withdraw_et.setText(s.subSequence(0, 1))
                    withdraw_et.setSelection(1)
                    return
                }
            }
        }

        // Parses the field text, not s. Example with minimum 10 and total 50: "9" disables submit,
        // "10" and "50" enable it, "50.01" disables it.
        override fun afterTextChanged(s: Editable) {
            if (!TextUtils.isEmpty(s)) {
                submitPrice = withdraw_et.text.toString().trim().toDouble()
                submit_button.isEnabled = submitPrice!! >= minPrice!! && submitPrice!! <= totalPrice!!
            } else {
                submit_button.isEnabled = false

            }
        }
    }


    /**
     * 微信第三方登录
     */
    private fun authorization(platform: SHARE_MEDIA?) {
        val umShareListener: UMAuthListener = object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA) {
            }

            // Stores openid from the returned map; a map without that key leaves openid null.
            override fun onComplete(platform: SHARE_MEDIA, i: Int,
                                    map: Map<String, String?>) {
                CustomProgressDialog.stopLoading()
                openid = map["openid"]
                LogUtil.d("WithdrawDebug", "openid:$openid")
            }

            override fun onError(platform: SHARE_MEDIA, i: Int,
                                 throwable: Throwable) {
                CustomProgressDialog.stopLoading()

            }

            override fun onCancel(platform: SHARE_MEDIA, i: Int) {
                CustomProgressDialog.stopLoading()

            }
        }
        // Requests WeChat user info with this activity, and the result arrives through the
        // listener above.
        UMShareAPI.get(this).getPlatformInfo(this, platform,
                umShareListener)
    }
}
