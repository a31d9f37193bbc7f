/*
 * Lets the user withdraw part of their income to a chosen bank card, through either a standard
 * request or an optional fast path that the server switches on. initUI reads the balance, minimum
 * and type from intent extras. onResume asks the presenter for page data through depositPage, and
 * setInfoGaodengData stores the fast-path flags and identity fields. The amount watcher and
 * onActivityResult both apply one rule before enabling submit: the amount must lie within the
 * minimum and the balance, and a card must be chosen. click then routes the request, and each
 * success callback posts a refresh event and closes the screen.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.GaodengInfoBean
import com.xf.activity.bean.WithdrawalInfoBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.mvp.contract.WithdrawalContract
import com.xf.activity.mvp.presenter.WithdrawalPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AesUtils
import com.xf.activity.util.Base64
import com.xf.activity.util.HashmapToJson
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.mine_activity_withdrawal_user.*

import org.greenrobot.eventbus.EventBus

class MWithdrawalUserActivity : BaseActivity<WithdrawalPresenter>(), WithdrawalContract.View {
    /**
     * The presenter is created and attached during construction, so every contract callback below
     * lands on this instance.
     */
    init {
        mPresenter = WithdrawalPresenter()
        mPresenter?.attachView(this)
    }

    private var bankNumber: String? = null
    private var totalPrice: String? = null
    private var minPrice: String? = "100"
    private var submitPrice: String? = null
    /**
     * Passed unchanged as the second argument of applyWithdrawal; it stays "1" unless the intent
     * overrides it.
     */
    private var type: String = "1"
    private var openGaodengPay = false

    // 高灯参数
    private var high = false
    /**
     * Once the fast path is taken, this chooses between depositHigh and the web verification page
     * in weTaxAction.
     */
    private var approve = false
    private var certificate_num: String? = null
    private var tel: String? = null
    private var name: String? = null
    private val appkey = "YOUR_APP_KEY"
    private val appsecret = "YOUR_APP_SECRET"
    private val aesIV = "YOUR_AES_IV"

    /**
     * Time of the last accepted submit tap, in milliseconds, used for the one-second debounce in
     * click.
     */
    private var lastClickTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_withdrawal_user
    }

    override fun initUI() {
        if (intent.hasExtra("income")) {
            totalPrice = intent.getStringExtra("income")
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type").toString()
        }
        if (intent.hasExtra("min")) {
            minPrice = intent.getStringExtra("min")
        }
        bar_title.text = "提现"
        bar_submit.text = "记录"
        withdraw_et.addTextChangedListener(watcher)
        desc_text.text = "提现金额(需要${minPrice}元以上)"
        price_text.text = "可提现金额：${totalPrice}元"
        // The switch can only stay on while high is true; otherwise it is forced back off and a
        // toast explains why.
        switch1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (high) {
                if (isChecked) {
                    openGaodengPay = true
                    info_layout.visibility = View.VISIBLE
                } else {
                    openGaodengPay = false
                    info_layout.visibility = View.GONE
                }
            } else {
                switch1.isChecked = false
                ToastUtils.showCustomToast("暂未开通极速提现功能，请联系管理员开通使用", Gravity.CENTER)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.depositPage(SPUtils.getUid())
    }

    /**
     * Name, ID number and phone are added only when non-null, so missing fields are omitted from
     * the JSON rather than sent as null.
     */
    fun weTaxAction() {
        val map = hashMapOf<String, Any?>()
        name?.let { map.put("name", it) }
        certificate_num?.let { map.put("idNumber", it) }
        tel?.let { map.put("phoneNumber", it) }
        map.put("merchantId", appkey)
        map.put("certificateType", 1)


        val realJson = HashmapToJson.hashMapToJson(map)

        // The JSON is AES-encrypted with appsecret as key and aesIV as IV, while appkey is
        // Base64-encoded separately; both go into the query string opened by the common web view.
        val data = AesUtils.encrypt(realJson, "utf-8", appsecret, aesIV);
        val encodedKey = Base64.encode(appkey.toByteArray())
        val url = "https://ws.wetax.com.cn/?data=" + data + "&appkey=" + encodedKey


        ARouter.getInstance().build("/com/CommonWebViewActivity")
            .withString("url", url)
            .navigation()

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_img -> {
                finish()
            }
            R.id.bar_submit -> {
                mARouter
                    .build("/com/MWithdrawalRecordActivity")
                    .navigation()
            }
            R.id.submit_button -> {
                val currentTime = System.currentTimeMillis()
                // Example: if the last accepted tap was at 4500 ms, a tap at 5000 ms is ignored
                // (500 ≤ 1000), but a tap at 5600 ms is accepted.
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime
                    // The fast path needs high, a visible info layout and a non-blank amount; in
                    // every other case the standard request is sent.
                    if (high && info_layout.visibility == View.VISIBLE && withdraw_et.text.toString().trim().isNotEmpty()) {
                        submitPrice = withdraw_et.text.toString()
                        val value = approve
                        if (value) {
                            val phone = ed_phone.editableText.toString()
                            // lastClickTime is already updated at this point, so a retry after
                            // filling in the phone must wait out the one-second window.
                            if (phone.trim().isEmpty()) {
                                ToastUtils.showCustomToast("请先填写手机号")
                                return
                            }
                            System.out.println("-----------高灯-------")
                            mPresenter?.depositHigh(SPUtils.getUid(), submitPrice!!, bankNumber!!, ed_phone.editableText.toString())
                        } else {
                            System.out.println("-----------未认证-------")
                            weTaxAction()
                        }
                    } else {
                        System.out.println("-----------普通-------")
                        CustomProgressDialog.showLoading(this, "正在提交。。。")
                        submitPrice = withdraw_et.text.toString()
                        // The six trailing arguments are sent as empty strings on the standard
                        // path.
                        mPresenter?.applyWithdrawal(SPUtils.getUid(), type, submitPrice!!, bankNumber!!, "", "", "", "", "", "")
                    }
                }
            }
            R.id.bank_layout -> {
                // The request code 1001 is matched in onActivityResult to read the chosen card.
                mARouter.build("/com/MBankActivity").navigation(this, 1001)
            }
            else -> {
            }
        }
    }

    override fun showLoading() {
        CustomProgressDialog.showLoading(this, "加载中...")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * The standard path opens the progress dialog directly, so errors must close it here as well.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun startRequest() {}

    override fun setInfoResultData(data: BaseResponse<WithdrawalInfoBean>) {}

    override fun setApplyResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        EventBus.getDefault().post(HomeRefreshEvent(true))
        finish()
        // finish only schedules the close, so this save still runs afterwards.
        saveData("refProfit", "true")
    }

    override fun setInfoGaodengData(data: BaseResponse<GaodengInfoBean>) {
        high = data.data.high!!
        //高灯
        certificate_num = data.data.certificate_num
        tel = data.data.tel
        approve = data.data.approve!!
        name = data.data.name
        // Setting the switch here fires its listener; with high true, that listener also updates
        // openGaodengPay and the layout visibility.
        if (high) {
            switch1.isChecked = true
            info_layout.visibility = View.VISIBLE
        } else {
            switch1.isChecked = false
            info_layout.visibility = View.GONE
        }
    }

    override fun setHighResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        EventBus.getDefault().post(HomeRefreshEvent(true))
        finish()
        saveData("refProfit", "true")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled card picker leaves the earlier selection and button state as they were.
        if (resultCode != Activity.RESULT_OK)
            return
        when (requestCode) {
            1001 -> {
                bankNumber = data?.getStringExtra("banknum")
                val bank = data?.getStringExtra("bank")
                // Shows only the last four digits; for example, "6222001234567890" is shown as
                // "…(尾号7890)".
                bank_name_text.text = bank + "(尾号" + bankNumber!!.subSequence(bankNumber!!.length - 4, bankNumber!!.length) + ")"
                if (!TextUtils.isEmpty(withdraw_et.text)) {
                    val price = withdraw_et.text.toString().trim().toDouble()
                    val pMinPrice = minPrice!!.toDouble() // 最小提现
                    val pTotalPrice = totalPrice!!.toDouble() // 总额
                    // The check is repeated here because choosing a card can make an amount that
                    // was already typed submittable.
                    submit_button.isEnabled = (price >= pMinPrice && price <= pTotalPrice && !TextUtils.isEmpty(bankNumber))
                } else {
                    submit_button.isEnabled = false
                }
            }
        }
    }

    private val watcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The parameter is shadowed by a mutable String so the normalised text can be reused
            // in the later checks.
            var s = s.toString();
            if (("" == s.trim())) {
                return;
            }
            // a lone "." is not a number yet; it is completed to "0." below
            val price = s.toDoubleOrNull() ?: 0.0
            // Example: with a balance of "250.5", typing "300" replaces the text with "250.5" and
            // moves the cursor to the end; setText re-enters this watcher.
            if (totalPrice!!.toDouble() < price) {
                //如果输入值大于可提现余额，则显示可提现余额
                withdraw_et.setText(totalPrice);
                withdraw_et.setSelection(totalPrice!!.length);
                return
            }
            if (s.contains(".")) {
                // Example: for "12.345" the dot is at index 2, and 6−1−2 = 3 > 2, so the text is
                // cut to "12.34".
                if (s.length - 1 - s.indexOf(".") > 2) {
                    //不能大于两位小数
                    s = s.subSequence(0, s.indexOf(".") + 3).toString();
                    withdraw_et.setText(s);
                    withdraw_et.setSelection(s.length);
                }
            }
            // A lone "." becomes "0.", and the cursor is placed after both characters.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0$s"
                withdraw_et.setText(s);
                withdraw_et.setSelection(2);
            }

            // A leading zero not followed by "." is reduced to "0", so "05" becomes "0", while
            // "0.5" is kept.
            if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    withdraw_et.setText(s.subSequence(0, 1));
                    withdraw_et.setSelection(1);
                    return
                }
            }

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (!TextUtils.isEmpty(s)) {
                // Example: with a minimum of 100, a balance of 250.5 and a card chosen, "120"
                // enables submit, while "80" disables it.
                val price = withdraw_et.text.toString().trim().toDouble()
                val pMinPrice = minPrice!!.toDouble() // 最小提现
                val pTotalPrice = totalPrice!!.toDouble() // 总额
                submit_button.isEnabled = (price >= pMinPrice && price <= pTotalPrice && !TextUtils.isEmpty(bankNumber))
            } else {
                submit_button.isEnabled = false
            }
        }
    }
}
