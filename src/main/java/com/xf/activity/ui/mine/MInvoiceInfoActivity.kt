/*
 * Collects an invoice application for one order and submits it through the presenter. initUI takes
 * the order id, amount and default address from the intent extras, and it wires the radio group to
 * switch between personal and company invoices. Tapping the address row opens the address manager
 * for a result, and onActivityResult swaps in the chosen address. Submit checks the title, plus
 * the taxpayer number for company invoices, before calling invoiceApply. On success the message is
 * toasted, the screen closes and a "refInvoice" flag is saved.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.InvoiceAddressBean
import com.xf.activity.bean.InvoiceListBean
import com.xf.activity.mvp.contract.InvoiceApplyContract
import com.xf.activity.mvp.presenter.InvoiceApplyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_invoice_info.*

class MInvoiceInfoActivity : BaseActivity<InvoiceApplyPresenter>(), InvoiceApplyContract.View {
    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_invoice_info
    }

    private var addressBean: InvoiceListBean.Address? = null
    private var pickedAddressBean: InvoiceAddressBean? = null

    init {
        mPresenter = InvoiceApplyPresenter()
        mPresenter?.attachView(this)
    }

    // Amount from the "price" extra, 0.0 when absent; it is sent in its string form, e.g. 12.5
    // becomes "12.5".
    private var price: Double? = 0.0
    // Invoice type code: "1" for personal, the default, and "2" for company; the radio group sets
    // it.
    private var type = "1"
    private var orderID: String? = null
    private var addressID: String? = null
    override fun initUI() {
        bar_title.text = getString(R.string.m_invoice_info)

        // Order id and amount are read only when an "address" extra is present; addressID starts
        // from that address and may later be replaced by a picked one.
        if (intent.hasExtra("address")) {
            addressBean = intent.getParcelableExtra("address")
            price = intent.getDoubleExtra("price", 0.0)
            orderID = intent.getStringExtra("orderID")
            name_text.text = "${addressBean!!.name}  ${addressBean!!.tel}"
            address_text.text = addressBean!!.address
            price_text.text = "$price" + "元"
            addressID = addressBean!!.id
        }
        radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.company -> {
                    type = "2"
                    company_layout.visibility = View.VISIBLE
                }
                R.id.personal -> {
                    type = "1"
                    company_layout.visibility = View.GONE
                }
            }
        }
    }

    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back -> {
                finish()
            }
            R.id.address_layout -> {
                // Request code 1001 is matched in onActivityResult to receive the chosen address.
                mARouter.build("/com/MInvoiceAddressManagerActivity").navigation(this, 1001)
            }
            R.id.submit -> {
                if (TextUtils.isEmpty(title_edit.text)) {
                    ToastUtils.showCustomToast("请填写发票头")
                    return
                } else if (type == "2") {
                    if (TextUtils.isEmpty(num_edit.text)) {
                        ToastUtils.showCustomToast("请填写纳税人识别号")
                        return
                    }
                }

                // The taxpayer number field is sent for both types, so a personal invoice passes
                // whatever text the field holds, possibly empty.
                mPresenter?.invoiceApply(SPUtils.getUid(), "$price", type, title_edit.text.toString(), orderID!!, addressID!!, num_edit.text.toString())

            }
        }
    }


    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
        // finish() does not end this method, so the flag is still saved after the screen begins
        // closing.
        saveData("refInvoice", "true")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; a cancelled pick leaves the current address and
        // addressID unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1001 -> {
                        pickedAddressBean = data?.getParcelableExtra("address")
                        name_text.text = "${pickedAddressBean!!.name}  ${pickedAddressBean!!.tel}"
                        address_text.text = pickedAddressBean!!.address
                        addressID = pickedAddressBean!!.id
                    }
                }
            }
        }
    }
}
