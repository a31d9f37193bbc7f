/*
 * Shows a form for opening a privilege for a member and sends it through the presenter. The four
 * text fields share one watcher. The address picker fills province, city and area. Both the
 * watcher and the picker store their values in the activity's seven fields and recompute whether
 * the submit button is enabled. startRequest loads the prices, balance and description lines into
 * the screen. A submit shows a progress dialog and sends all seven values. The dialog is closed by
 * dismissLoading or showError, and a successful response shows the server message and closes the
 * activity.
 */
package com.xf.activity.ui.mine

import android.graphics.Paint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.OpenPrivilegeBean
import com.xf.activity.bean.PrivilegeBean
import com.xf.activity.iface.ItemAddressListener
import com.xf.activity.mvp.contract.PrivilegePageContract
import com.xf.activity.mvp.presenter.PrivilegePagePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.AndroidWorkaround
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.mine_activity_open_privilege.*

/**
 *  开通特权
 */

class MOpenPrivilegeActivity : BaseActivity<PrivilegePagePresenter>(), PrivilegePageContract.View {

    // Trimmed copies of the four text fields, written on every text change. They stay null until
    // the watcher first fires.
    private var name: String?=null
    private var phone: String?=null
    private var company: String?=null
    private var position: String?=null
    // Filled only by the address picker callback, so they stay null until an address is chosen.
    private var province: String?=null
    private var city: String?=null
    private var area: String?=null

    // The presenter is created and attached when the activity object is constructed, so mPresenter
    // is already set when startRequest or click use it.
    init {
        mPresenter = PrivilegePagePresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_open_privilege
    }

    override fun initUI() {
        bar_title.text = "给会员开通特权"
        bar_submit.text = "记录"
        // All four fields share one watcher, so an edit in any of them re-reads and re-trims all
        // four.
        name_edit.addTextChangedListener(textWatcher)
        phone_edit.addTextChangedListener(textWatcher)
        company_edit.addTextChangedListener(textWatcher)
        position_edit.addTextChangedListener(textWatcher)
        AndroidWorkaround.assistActivity(this)
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        // onTextChanged rebuilds all four stored values from the current text and then updates the
        // submit button.
        override fun onTextChanged(string: CharSequence, start: Int, before: Int, count: Int) {

            // Same trim as String.trim(): drop chars <= ' ' from both ends, e.g. "  Li Ming \n" ->
            // "Li Ming". Empty or all-blank input ends with nameStart = nameEnd + 1, so subSequence
            // gives "".
            val name = name_edit.text.toString()
            var nameStart = 0
            var nameEnd = name.length - 1
            var nameStartFound=false //判断是否已经找到起始位置
            // Works in two phases: first moves nameStart right past blanks, then, once a non-blank
            // is found, moves nameEnd left. Example: "  ab " ends with nameStart = 2 and nameEnd =
            // 3.
            while (nameStart <= nameEnd) {
                var nameChar = name[if (!nameStartFound) nameStart else nameEnd]
                if (!nameStartFound) {
                    if (nameChar <= ' ') {
                        nameStart++
                    } else {
                        nameStartFound=true
                    }
                } else {
                    if (nameChar <= ' ') {
                        nameEnd--
                    } else {
                        break
                    }
                }
            }
            // nameEnd is inclusive, hence the + 1. With start 2 and end 3 this takes "ab".
            this@MOpenPrivilegeActivity.name = name.subSequence(nameStart, nameEnd + 1).toString()
            // Phone gets the same two-phase trim as name.
            val phone = phone_edit.text.toString()
            var phoneStart = 0
            var phoneEnd = phone.length - 1
            var phoneStartFound=false //判断是否已经找到起始位置
            while (phoneStart <= phoneEnd) {
                var phoneChar = phone[if (!phoneStartFound) phoneStart else phoneEnd]
                if (!phoneStartFound) {
                    if (phoneChar <= ' ') {
                        phoneStart++
                    } else {
                        phoneStartFound=true
                    }
                } else {
                    if (phoneChar <= ' ') {
                        phoneEnd--
                    } else {
                        break
                    }
                }
            }
            this@MOpenPrivilegeActivity.phone = phone.subSequence(phoneStart, phoneEnd + 1).toString()
            // Company gets the same trim.
            val company = company_edit.text.toString()
            var companyStart = 0
            var companyEnd = company.length - 1
            var companyStartFound=false //判断是否已经找到起始位置
            while (companyStart <= companyEnd) {
                var companyChar = company[if (!companyStartFound) companyStart else companyEnd]
                if (!companyStartFound) {
                    if (companyChar <= ' ') {
                        companyStart++
                    } else {
                        companyStartFound=true
                    }
                } else {
                    if (companyChar <= ' ') {
                        companyEnd--
                    } else {
                        break
                    }
                }
            }
            this@MOpenPrivilegeActivity.company = company.subSequence(companyStart, companyEnd + 1).toString()
            // Position gets the same trim.
            val position = position_edit.text.toString()
            var positionStart = 0
            var positionEnd = position.length - 1
            var positionStartFound=false //判断是否已经找到起始位置
            while (positionStart <= positionEnd) {
                var positionChar = position[if (!positionStartFound) positionStart else positionEnd]
                if (!positionStartFound) {
                    if (positionChar <= ' ') {
                        positionStart++
                    } else {
                        positionStartFound=true
                    }
                } else {
                    if (positionChar <= ' ') {
                        positionEnd--
                    } else {
                        break
                    }
                }
            }
            this@MOpenPrivilegeActivity.position = position.subSequence(positionStart, positionEnd + 1).toString()
            // TextUtils.isEmpty counts null as empty. Because province, city and area come only
            // from the picker, typing alone never enables the button until an address has been
            // picked.
            submit_button?.isEnabled = !TextUtils.isEmpty(this@MOpenPrivilegeActivity.name) && !TextUtils.isEmpty(this@MOpenPrivilegeActivity.phone) && !TextUtils.isEmpty(this@MOpenPrivilegeActivity.company)
                    && !TextUtils.isEmpty(this@MOpenPrivilegeActivity.position) && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) &&
                    !TextUtils.isEmpty(area)
        }

        override fun afterTextChanged(editable: Editable) {

        }
    }

    override fun startRequest() {
        // The request is keyed by the user id stored in SPUtils, and the result arrives in
        // setResultData.
        mPresenter?.getPrivilegeInfo(SPUtils.getUid())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_submit -> {
                mARouter.build("/com/MOpenPrivilegeRecordActivity").navigation()
            }
            R.id.mine_balance -> {
                mARouter.build("/com/MRechargeActivity").navigation()
            }
            R.id.bar_back -> {
                finish()
            }
            R.id.place_text -> {
                // Hides the keyboard before the picker opens; name_edit is only the view the
                // keyboard is tied to.
                closeKeyBord(name_edit, this)
                AddressUtil.selectAddress(mActivity!!, place_text, object : ItemAddressListener {
                    override fun itemClick(pro: String, citys: String, areas: String) {
                        province = pro
                        city = citys
                        area = areas
                        // Same rule as in the watcher. If no field has been typed in yet, the text
                        // values are still null and the button stays disabled.
                        submit_button?.isEnabled = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(company) && !TextUtils.isEmpty(position) && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) &&
                                !TextUtils.isEmpty(area)
                    }
                })
            }
            R.id.submit_button -> {
                // This dialog stays up until dismissLoading or showError stops it.
                CustomProgressDialog.showLoading(this, "正在提交。。。")
                // The button is enabled only when all seven values are non-empty, so each toString
                // here gets a set value.
                mPresenter?.openPrivilege(SPUtils.getUid(), name.toString(), phone.toString(), province.toString()
                        , city.toString(), area.toString(), company.toString(), position.toString(), "2")
            }
        }
    }

    // Left empty because the progress dialog is shown directly when submitting.
    override fun showLoading() {

    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    // Stops the dialog as well, so a failed submit doesn't leave it on screen.
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun setResultData(data: BaseResponse<PrivilegeBean>) {
        price_text.text = data.data.discount_price.toString()
        old_price_text.text = data.data.privilegePrice.toString()
        // The bitwise or adds strike-through while keeping the paint flags already set.
        old_price_text?.paintFlags = old_price_text?.paintFlags!!.or(Paint.STRIKE_THRU_TEXT_FLAG)
        balance_text.text = data.data.yue.toString()
        desc_text.text = "1、" + data.data.first_line_word
        desc_text2.text = "2、" + data.data.second_line_word
        // The recharge row appears only when both values are present and the balance is lower than
        // the price. For example, yue "5.0" with discount_price "9.9" shows it, while "20" with
        // "9.9" leaves it unchanged.
        if (!TextUtils.isEmpty(data.data.yue) && !TextUtils.isEmpty(data.data.discount_price)) {
            if (data.data.yue!!.toFloat() < data.data.discount_price!!.toFloat()) {
                recharge_layout.visibility = View.VISIBLE
            }
        }
        // Only "0" hides the submit button. Any other value leaves its visibility as the layout
        // set it.
        if (data.data.is_display=="0"){
            submit_button.visibility=View.GONE
        }
    }

    override fun setOpenResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
    }

    // Records are not shown on this screen.
    override fun setRecordResultData(data: BaseResponse<ArrayList<OpenPrivilegeBean>>) {

    }
}
