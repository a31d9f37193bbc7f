/*
 * Shows a read-only preview of a withdrawal request, fills in payer and seller details fetched
 * from the presenter, and submits the request when the bar's submit button is tapped. The
 * presenter is attached at construction. initUI then copies the launch intent's extras into fields
 * and text views, and startRequest asks for the account details that setInfoResultData displays. A
 * submit clears the refresh flag before calling applyWithdrawal. That flag lets showLoading and
 * showError use a progress dialog instead of the full-page status view. On success the screen
 * posts HomeRefreshEvent and closes.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.GaodengInfoBean
import com.xf.activity.bean.WithdrawalInfoBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.mvp.contract.WithdrawalContract
import com.xf.activity.mvp.presenter.WithdrawalPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog

import kotlinx.android.synthetic.main.mine_activity_withdrawal_company_preview.*

import org.greenrobot.eventbus.EventBus

class MWithdrawalPreviewActivity : BaseActivity<WithdrawalPresenter>(), WithdrawalContract.View {


    /**
     * Defaults to "1" and is replaced only when the intent carries a "type" extra; it is sent
     * unchanged to applyWithdrawal.
     */
    private var type = "1"
    /**
     * These fields are filled once in initUI from same-named extras; submitting requires price,
     * bankNumber, taxRate, invoiceNumber, serviceName, number, dw and time to be non-null.
     */
    private var bankNumber: String? = null
    private var price: String? = null
    private var noTaxRatePrice: String? = null
    private var taxRate: String? = null
    private var taxRatePrice: String? = null
    private var invoiceNumber: String? = null
    private var time: String? = null
    private var serviceName: String? = null
    private var number: String? = null
    private var dw: String? = null
    private var bankName: String? = null

    /**
     * Attaching here makes the presenter available to every later lifecycle callback of this view.
     */
    init {
        mPresenter = WithdrawalPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = "预览"
        bar_submit.text = "提现"
        if (intent.hasExtra("type")) {
            // The string template turns a null extra into the text "null" rather than keeping the
            // default.
            type = "${intent.getStringExtra("type")}"
        }
        setMLayoutStatusView(multipleStatusView)

        bankNumber = intent.getStringExtra("bankNumber")
        price = intent.getStringExtra("price")
        noTaxRatePrice = intent.getStringExtra("noTaxRatePrice")
        taxRate = intent.getStringExtra("taxRate")
        taxRatePrice = intent.getStringExtra("taxRatePrice")
        invoiceNumber = intent.getStringExtra("invoiceNumber")
        time = intent.getStringExtra("time")
        serviceName = intent.getStringExtra("serviceName")
        number = intent.getStringExtra("number")
        dw = intent.getStringExtra("dw")

        // The bank name is only displayed, not kept in a field.
        bank_name_text.text = intent.getStringExtra("bankName")
        // Amounts are shown as received, with a currency prefix; the tax rate gets a percent
        // suffix, so an extra of "6" displays as "6%".
        price_text.text = "¥${price}"
        no_price_text.text = "¥${noTaxRatePrice}"
        tax_rate_text.text = "${taxRate}%"
        tax_rate_price_text.text = "¥${taxRatePrice}"
        invoice_number_text.text = invoiceNumber
        time_text.text = time
        service_text.text = serviceName
        number_text.text = number
        dw_text.text = dw

    }

    override fun startRequest() {
        // Looks up the payer and seller details for the stored uid; the reply arrives in
        // setInfoResultData.
        mPresenter?.getWithdrawalInfo(SPUtils.uid)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.bar_submit -> {
                // Turning refresh off marks later loading and error callbacks as belonging to the
                // submit, so they use the dialog and leave the page content in place.
                setRefresh(false)
                CustomProgressDialog.showLoading(this@MWithdrawalPreviewActivity, "正在提交。。。")
                mPresenter?.applyWithdrawal(
                    SPUtils.uid,
                    type,
                    price!!,
                    bankNumber!!,
                    taxRate!!,
                    invoiceNumber!!,
                    serviceName!!,
                    number!!,
                    dw!!,
                    time!!
                )
            }
        }
    }

    /**
     * While refreshing, the initial load covers the page with the status view; otherwise a submit
     * is running and the dialog is shown.
     */
    override fun showLoading() {
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        } else {
            CustomProgressDialog.showLoading(this@MWithdrawalPreviewActivity, "正在提交。。。")
        }
    }

    /**
     * Clears both indicators, since either one may be showing.
     */
    override fun dismissLoading() {
        multipleStatusView?.showContent()
        CustomProgressDialog.stopLoading()
    }

    /**
     * The toast is shown in every case, but the status view is switched only for the initial load,
     * with a network error getting its own state.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
        if (!isRefresh()) return
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    /**
     * Assumes data.data is present; pay* values fill the buyer rows and sale* values fill the
     * seller rows.
     */
    override fun setInfoResultData(data: BaseResponse<WithdrawalInfoBean>) {
        buy_name_text.text = data.data.payName
        buy_number_text.text = data.data.payNum
        buy_address_text.text = data.data.payAddress
        buy_phone_text.text = data.data.payTel
        buy_bank_text.text = data.data.payBankName
        buy_card_text.text = data.data.payAccount
        be_buy_name_text.text = data.data.saleName
        be_buy_number_text.text = data.data.saleNum
        be_buy_address_text.text = data.data.saleAddress
        be_buy_phone_text.text = data.data.saleTel
        be_buy_bank_text.text = data.data.saleBankName
        be_buy_card_text.text = data.data.saleAccount
    }

    /**
     * After a successful submit, HomeRefreshEvent(true) lets subscribers reload before this screen
     * closes.
     */
    override fun setApplyResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        EventBus.getDefault().post(HomeRefreshEvent(true))
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_withdrawal_company_preview
    }

    override fun setHighResultData(data: BaseResponse<Any>) {
        TODO("Not yet implemented")
    }

    override fun setInfoGaodengData(data: BaseResponse<GaodengInfoBean>) {
    }

}
