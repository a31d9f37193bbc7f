/*
 * Company withdrawal screen: it loads the withdrawable balance and the buyer and seller invoice
 * details through WithdrawalPresenter, then takes an amount, tax rate, invoice number, quantity,
 * unit, date, service name and bank card. Every input change ends in setEnable, reached from the
 * two TextWatchers, the picker clicks or the bank result. setEnable copies the view contents into
 * the private string fields, recomputes the pre-tax amount and the tax, and enables or disables
 * submit and preview. Submit and preview send those cached fields, so they reflect the last
 * setEnable run. A successful apply posts HomeRefreshEvent and closes the screen.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.deadline.statebutton.StateButton
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.GaodengInfoBean
import com.xf.activity.bean.WithdrawalInfoBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.mvp.contract.WithdrawalContract
import com.xf.activity.mvp.presenter.WithdrawalPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog

import java.text.DecimalFormat
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class MWithdrawalCompanyActivity : BaseActivity<WithdrawalPresenter>(), WithdrawalContract.View {

    /**
     * buy and beBuy record whether the buyer and seller detail panels are expanded; each header
     * click flips the flag and the panel visibility together.
     */
    private var buy = false
    private var beBuy = false
    /**
     * Withdrawal type sent with the apply request; it stays "1" unless the launching intent
     * carries a "type" extra.
     */
    private var type = "1"
    /**
     * Withdrawable balance as text from the info response; setEnable parses it to cap the amount,
     * and it is null until setInfoResultData runs.
     */
    private var canTiXianYue :String ?=null
    /**
     * Choices for the service-name picker, filled once during construction.
     */
    private val serviceList = ArrayList<String>()

    /**
     * The presenter is created and attached at construction, before startRequest or any click can
     * use it.
     */
    init {
        setMPresenter(WithdrawalPresenter())
        mPresenter?.attachView(this)
        serviceList.add("技术服务")
        serviceList.add("咨询服务")
        serviceList.add("技术咨询服务")
    }


    /**
     * Cached form values; bankNumber is set only by the bank picker result, and the rest are
     * rewritten from the views on each setEnable call.
     */
    private var bankNumber: String? = null
    private var price: String? = null
    private var taxRate: String? = null
    private var invoiceNumber: String? = null
    private var time: String? = null
    private var good: String? = null
    private var number: String? = null
    private var dw: String? = null


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_withdrawal_company
    }

    /**
     * The editable fields use textWatcher, which also cleans numeric input; the time and service
     * TextViews are filled by pickers and use pickerWatcher, which only re-evaluates the form.
     */
    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "提现"
        findViewById<TextView>(R.id.bar_submit).text = "记录"

        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type").toString()
        }
        findViewById<EditText>(R.id.withdraw_et).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.taxrate_edit).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.invoice_number_edit).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.number_edit).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.dw_edit).addTextChangedListener(textWatcher)
        findViewById<TextView>(R.id.time_text).addTextChangedListener(pickerWatcher)
        findViewById<TextView>(R.id.good_text).addTextChangedListener(pickerWatcher)

    }

    /**
     * Requests the balance and invoice party details for the stored user id; the reply arrives in
     * setInfoResultData.
     */
    override fun startRequest() {
        mPresenter?.getWithdrawalInfo(SPUtils.getUid())
    }


    override fun click(v: View) {
        when (v.id) {
            // Request code 1001 is matched in onActivityResult to read the chosen card.
            R.id.bank_layout -> getMARouter().build("/com/MBankActivity").navigation(this, 1001)
            R.id.btn_back -> {
                finish()
            }
            R.id.bar_submit -> {
                getMARouter().build("/com/MWithdrawalRecordActivity").navigation()
            }
            R.id.buy_layout -> {
                buy = if (buy) {
                    findViewById<LinearLayout>(R.id.buy_layout_item).visibility = View.GONE
                    false
                } else {
                    findViewById<LinearLayout>(R.id.buy_layout_item).visibility = View.VISIBLE
                    true
                }
            }
            R.id.be_buy_layout -> {
                beBuy = if (beBuy) {
                    findViewById<LinearLayout>(R.id.be_buy_layout_item).visibility = View.GONE
                    false
                } else {
                    findViewById<LinearLayout>(R.id.be_buy_layout_item).visibility = View.VISIBLE
                    true
                }
            }
            // setEnable here runs as the picker opens, so it may still see the old value;
            // pickerWatcher runs it again once the picker writes the TextView.
            R.id.time_layout -> {
                closeKeyBord(findViewById<EditText>(R.id.withdraw_et), this)
                AddressUtil.timeSelectWithdrawl(this,findViewById(R.id.time_text))
                setEnable()
            }
            R.id.good_layout -> {
                closeKeyBord(findViewById<EditText>(R.id.withdraw_et), this)
                AddressUtil.selectOptions(this, "请选择服务名称", findViewById(R.id.good_text), serviceList)
                setEnable()
            }
            R.id.submit_button -> {
                CustomProgressDialog.showLoading(this, "正在提交。。。")
                // Sends the values cached by setEnable; the button is enabled only when all of
                // them are non-empty and the amount is within the balance.
                mPresenter?.applyWithdrawal(SPUtils.getUid(),this.type,this.price!!,this.bankNumber!!,this.taxRate!!,this.invoiceNumber!!,this.good!!,this.number!!,this.dw!!,this.time!!)
            }
            // Preview gets the same cached values plus the pre-tax amount and tax, read back from
            // the TextViews that setEnable fills.
            R.id.preview_button -> {
                getMARouter().build("/com/MWithdrawalPreviewActivity").withString("bankName", findViewById<TextView>(R.id.bank_name_text).text.toString())
                        .withString("bankNumber", this.bankNumber).withString("price", this.price)
                        .withString("taxRate", this.taxRate).withString("noTaxRatePrice", findViewById<TextView>(R.id.no_price_text).text.toString())
                        .withString("taxRatePrice", findViewById<TextView>(R.id.se_text).text.toString())
                        .withString("invoiceNumber", this.invoiceNumber).withString("time", this.time)
                        .withString("serviceName", this.good).withString("number", this.number).withString("dw", this.dw).navigation()
            }
        }
    }

    override fun showLoading() {
        CustomProgressDialog.showLoading(this, "正在提交。。。")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    /**
     * Keeps the balance for the amount check in setEnable and fills the buyer panel from the pay
     * fields and the seller panel from the sale fields.
     */
    override fun setInfoResultData(data: BaseResponse<WithdrawalInfoBean>) {
        canTiXianYue = data.data.canTiXianYue
        findViewById<TextView>(R.id.price_text).text = "价税合计（可提现余额：${data.data.canTiXianYue}元）"
        findViewById<TextView>(R.id.buy_name_text).text = data.data.payName
        findViewById<TextView>(R.id.buy_number_text).text = data.data.payNum
        findViewById<TextView>(R.id.buy_address_text).text = data.data.payAddress
        findViewById<TextView>(R.id.buy_phone_text).text = data.data.payTel
        findViewById<TextView>(R.id.buy_bank_text).text = data.data.payBankName
        findViewById<TextView>(R.id.buy_card_text).text = data.data.payAccount


        findViewById<TextView>(R.id.be_buy_name_text).text = data.data.saleName
        findViewById<TextView>(R.id.be_buy_number_text).text = data.data.saleNum
        findViewById<TextView>(R.id.be_buy_address_text).text = data.data.saleAddress
        findViewById<TextView>(R.id.be_buy_phone_text).text = data.data.saleTel
        findViewById<TextView>(R.id.be_buy_bank_text).text = data.data.saleBankName
        findViewById<TextView>(R.id.be_buy_card_text).text = data.data.saleAccount
    }

    override fun setHighResultData(data: BaseResponse<Any>) {
        TODO("Not yet implemented")
    }

    /**
     * Posts HomeRefreshEvent(true) so subscribers can reload, then closes the screen.
     */
    override fun setApplyResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        EventBus.getDefault().post(HomeRefreshEvent(true))
        finish()
    }

    override fun setInfoGaodengData(data: BaseResponse<GaodengInfoBean>) {

    }


    /**
     * Treats the amount as tax-inclusive and splits it. With price 106 and rate 6: bs = 0.06, nd =
     * 106 / 1.06 = 100.00 before tax, np = 106 - 100 = 6.00 tax. An amount above the balance
     * clears both results, shows a toast and sets overBalance, which keeps both buttons disabled.
     * A parse failure is caught and shown as a toast, leaving overBalance false. The tax panel is
     * shown whenever both the amount and the rate are non-empty.
     */
    fun setEnable() {
        price = findViewById<EditText>(R.id.withdraw_et).text.toString().trim { it <= ' ' }
        taxRate = findViewById<EditText>(R.id.taxrate_edit).text.toString().trim { it <= ' ' }
        invoiceNumber = findViewById<EditText>(R.id.invoice_number_edit).text.toString().trim { it <= ' ' }
        number = findViewById<EditText>(R.id.number_edit).text.toString().trim { it <= ' ' }
        dw = findViewById<EditText>(R.id.dw_edit).text.toString().trim { it <= ' ' }
        time = findViewById<TextView>(R.id.time_text).text.toString()
        good = findViewById<TextView>(R.id.good_text).text.toString()


        var overBalance = false
        if (!TextUtils.isEmpty(taxRate) && !TextUtils.isEmpty(price)) {
            try {
                if (price!!.toDouble() <= canTiXianYue!!.toDouble()) {
                    var bs = taxRate!!.toDouble() / 100
                    var nd = price!!.toDouble() / (1 + bs)
                    var np = price!!.toDouble() - nd
                    findViewById<TextView>(R.id.no_price_text).text = df.format(nd)
                    findViewById<TextView>(R.id.se_text).text = df.format(np)
                }else{
                    overBalance = true
                    findViewById<TextView>(R.id.no_price_text).text = ""
                    findViewById<TextView>(R.id.se_text).text = ""
                    ToastUtils.showCustomToast("抱歉，已超出可提现总金额")
                }
            } catch (e: Exception) {
                ToastUtils.showCustomToast("抱歉，您输入的钱不对")
                e.printStackTrace()
            }

            findViewById<LinearLayout>(R.id.sui_layout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.sui_layout).visibility = View.GONE
        }


        // Submit and preview share one rule: every cached value is non-empty and the amount does
        // not exceed the balance.
        if (!TextUtils.isEmpty(bankNumber) && !TextUtils.isEmpty(price)
                && !TextUtils.isEmpty(taxRate) && !TextUtils.isEmpty(invoiceNumber)
                && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(good)&& !TextUtils.isEmpty(number)&& !TextUtils.isEmpty(dw) && !overBalance) {
            findViewById<StateButton>(R.id.submit_button).isEnabled = true
        } else {
            findViewById<StateButton>(R.id.submit_button).isEnabled = false
        }

        if (!TextUtils.isEmpty(bankNumber) && !TextUtils.isEmpty(price)
                && !TextUtils.isEmpty(taxRate) && !TextUtils.isEmpty(invoiceNumber)
                && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(good)&& !TextUtils.isEmpty(number)&& !TextUtils.isEmpty(dw) && !overBalance) {
            findViewById<StateButton>(R.id.preview_button).isEnabled = true
        } else {
            findViewById<StateButton>(R.id.preview_button).isEnabled = false
        }
    }

    /**
     * Picker-filled TextViews need no input cleanup, so any change just re-evaluates the form.
     */
    private val pickerWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            setEnable()
        }
    }

    // Only the amount and the tax rate are numbers; the invoice number, quantity and unit are
    // kept as typed.
    private fun editedField(s: CharSequence): EditText? {
        // Matches by identity of the text object the watcher receives, so it finds which numeric
        // field fired; it returns null for the invoice number, quantity and unit fields.
        return listOf(R.id.withdraw_et, R.id.taxrate_edit)
                .map { findViewById<EditText>(it) }.firstOrNull { it.text === s }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Fields that are not numeric skip the cleanup below and only re-evaluate the form.
            val edited = editedField(s) ?: return setEnable()
            // Keep at most two digits after the decimal point
            if (s.toString().contains(".")) {
                // For example, "12.345" has length 6 and its dot at index 2, so 6 - 1 - 2 = 3 > 2
                // and the text is cut to "12.34" with the cursor moved to the end.
                if (s.length - 1 - s.toString().indexOf(".") > 2) {
                    var n = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    edited.setText(n)
                    edited.setSelection(n.length)
                }
            }

            // A lone "." becomes "0." with the cursor placed after the dot.
            if (s.toString().trim { it <= ' ' }.substring(0) == ".") {
                var s = "0" + s
                edited.setText(s)
                edited.setSelection(2)
            }


            // A leading zero followed by anything but a dot, such as "05", is cut back to "0". It
            // returns early because setText fires this watcher again, and that pass calls
            // setEnable.
            if (s.toString().startsWith("0") && s.toString().trim { it <= ' ' }.length > 1) {
                if (s.toString().substring(1, 2) != ".") {
                    edited.setText(s.subSequence(0, 1))
                    edited.setSelection(1)
                    return
                }
            }
            setEnable()
        }

        override fun afterTextChanged(s: Editable) {
        }
    }


    /**
     * Formats the computed amounts with two decimals, so 100 shows as "100.00".
     */
    private val df = DecimalFormat("#0.00")

    /**
     * Cancelled results are ignored. For 1001 the card number is stored, and the bank name is
     * shown with the card's last four characters in parentheses; setEnable then re-checks the form
     * now that bankNumber is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            1001 -> {
                bankNumber = data?.getStringExtra("banknum")
                findViewById<TextView>(R.id.bank_name_text).text = data?.getStringExtra("bank") + "(尾号${bankNumber!!.subSequence(bankNumber!!.length - 4, bankNumber!!.length)}" + ")"
                setEnable()
            }
        }
    }


}
