/*
 * Adds a bank card for the user whose id comes from SPUtils. After startRequest asks the presenter
 * for bank data, setResultData fills in the account name and the list of bank names that the
 * picker on bank_type_text offers. One shared text watcher keeps the submit button enabled only
 * while all four fields hold text. Submitting passes the field values to the presenter's addBank,
 * and setAddResultData then shows the server message, closes the screen and stores a refresh flag.
 */
package com.xf.activity.ui.mine

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.BankTypeBean
import com.xf.activity.mvp.contract.BankAddContract
import com.xf.activity.mvp.presenter.BankAddPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.mine_activity_bank_add.*

class MBankAddActivity : BaseActivity<BankAddPresenter>(), BankAddContract.View {
    // The presenter is created and attached at construction, so every presenter call below can
    // rely on it being set.
    init {
        mPresenter = BankAddPresenter()
        mPresenter?.attachView(this)
    }

    // Bank names for the picker. setResultData appends one name for each entry of the returned
    // list, in order, without clearing the list first.
    private var bankTypeList = ArrayList<String>()

    override fun initUI() {
        bar_title.text = "添加银行卡"
        // The check re-runs on edits to any of the four fields.
        bank_edit.addTextChangedListener(textWatcher)
        card_text.addTextChangedListener(textWatcher)
        name_text.addTextChangedListener(textWatcher)
        bank_type_text.addTextChangedListener(textWatcher)
    }

    override fun startRequest() {
        mPresenter?.getBank(SPUtils.getUid())
    }

    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            val name = name_text.text.toString().trim { it <= ' ' }
            val bankEdit = bank_edit.text.toString().trim { it <= ' ' }
            val bankText = bank_type_text.text.toString().trim { it <= ' ' }
            val cardText = card_text.text.toString().trim { it <= ' ' }

            // Each value is trimmed of spaces and control characters first, so a field holding
            // only "  " counts as empty and keeps the button disabled.
            submit_button.isEnabled = !(TextUtils.isEmpty(name) || TextUtils.isEmpty(bankEdit) || TextUtils.isEmpty(bankText) || TextUtils.isEmpty(cardText))
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_finish -> {
                finish()
            }
            R.id.bank_type_text -> {
                closeKeyBord(bank_edit, this)
                // The picker shows whatever bankTypeList holds at that moment, so it is empty
                // until setResultData has run.
                AddressUtil.selectOptions(this, "请选择银行卡", bank_type_text, bankTypeList)
            }
            R.id.submit_button -> {
                CustomProgressDialog.showLoading(this, "正在提交。。。")
                // The values are sent as typed, without the trimming that the enable check
                // applies.
                mPresenter?.addBank(SPUtils.getUid(),
                        bank_edit.text.toString(),
                        card_text.text.toString(),
                        bank_type_text.text.toString(),
                        name_text.text.toString()
                )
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

    override fun setResultData(data: BaseResponse<BankTypeBean>) {
        // When the response carries a holder name, it is written into name_text and the field is
        // locked, so the card is added under that name.
        if (!TextUtils.isEmpty(data.data.kiting_name)) {
            name_text.setText(data.data.kiting_name)
            name_text.isClickable = false
            name_text.isEnabled = false
        }
        val listData = data.data.listData
        if (listData!!.isNotEmpty()) {
            for (i in listData.indices) {
                bankTypeList.add(listData[i].name!!)
            }
        }
    }

    override fun setAddResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()

        // Stores "refBank" as "true" through saveData once the server message has been shown and
        // finish has been requested.
        saveData("refBank", "true")
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_bank_add
    }
}
