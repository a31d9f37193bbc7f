/*
 * Lets the user add a delivery address for invoices, or edit one passed in, and submits it through
 * the presenter. initUI pre-fills the fields and the address id from an "address" extra and reads
 * an optional "type" extra. Name, phone and detail are each edited in a separate screen whose
 * result onActivityResult writes back, while the region is picked in place and the checkbox
 * toggles the default flag. Saving checks the four fields and sends them with the user id.
 * setResultData then shows the server message, closes the screen and sets the "refAddress" flag.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.AddressAddBean
import com.xf.activity.bean.InvoiceAddressBean
import com.xf.activity.mvp.contract.AddAddressContract
import com.xf.activity.mvp.presenter.AddAddressPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_invoice_address.*

/**
 * 添加或编辑地址
 */
class MInvoiceAddressActivity : BaseActivity<AddAddressPresenter>(), AddAddressContract.View {

    private var type: String? = "1"//默认为"1"，可由intent传入
    // Only the "address" extra sets this, so it stays empty for a new address; it is sent with
    // every save.
    private var addressID: String? = ""//地址ID 编辑时需要 否则为空
    private var isSelect = false//是否设置为默认
    // Mirrors isSelect, since the checkbox branch always changes both together, and this string is
    // the value that gets sent.
    private var defaultFlag = ""//设为默认时为"1"，否则为空
    private var addressBean: InvoiceAddressBean? = null
    // Holds whichever value the last edit screen returned; each of the three results overwrites
    // it.
    var name = ""


    init {
        setMPresenter(AddAddressPresenter())
        mPresenter?.attachView(this@MInvoiceAddressActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_invoice_address
    }


    override fun initUI() {
        bar_title.text = getString(R.string.m_add_goods_address)
        if (intent.hasExtra("address")) {//开票编辑
            addressBean = intent.getParcelableExtra<InvoiceAddressBean>("address")
            name_text.text = addressBean!!.name
            phone_text.text = addressBean!!.tel
            place_text.text = addressBean!!.region
            address_text.text = addressBean!!.address
            addressID = addressBean!!.id
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type").toString()
        }
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.save -> {
                // Fields are checked in display order and only the first empty one is reported;
                // nothing is sent until all four are filled.
                if (TextUtils.isEmpty(name_text.text.toString())) {
                    ToastUtils.showCustomToast("请添加收件人")
                    return
                }
                if (TextUtils.isEmpty(phone_text.text.toString())) {
                    ToastUtils.showCustomToast("请添加收件人电话")
                    return
                }
                if (TextUtils.isEmpty(place_text.text.toString())) {
                    ToastUtils.showCustomToast("请添加收件人地址")
                    return
                }
                if (TextUtils.isEmpty(address_text.text.toString())) {
                    ToastUtils.showCustomToast("请添加收件人详细地址")
                    return
                }
                mPresenter?.addAddress(SPUtils.getUid(), type!!, addressID.toString(), name_text.text.toString(), phone_text.text.toString(),
                        place_text.text.toString(), address_text.text.toString(), defaultFlag)
            }
            R.id.back -> {
                finish()
            }
            // Each editable row opens the same edit screen with a different flag and its current
            // text under "name". The request codes 1001, 1002 and 1003 tell onActivityResult which
            // field the answer belongs to.
            R.id.name_layout -> {
                mARouter.build("/com/MUserInfoEditActivity")
                        .withString("flag", "4")
                        .withString("name", name_text.text.toString())
                        .navigation(mActivity, 1001)
            }
            R.id.phone_layout -> {
                mARouter.build("/com/MUserInfoEditActivity")
                        .withString("flag", "5")
                        .withString("name", phone_text.text.toString())
                        .navigation(mActivity, 1002)
            }
            R.id.place_text -> {
                AddressUtil.selectAddress(this@MInvoiceAddressActivity, place_text)
            }
            R.id.address_layout -> {
                mARouter.build("/com/MUserInfoEditActivity")
                        .withString("flag", "6")
                        .withString("name", address_text.text.toString())
                        .navigation(mActivity, 1003)
            }
            R.id.checkbox -> {
                if (isSelect) {
                    checkbox.setImageResource(R.mipmap.icon_me_fill)
                    defaultFlag = ""
                    isSelect = false
                } else {
                    checkbox.setImageResource(R.mipmap.icon_me_fill_sel)
                    defaultFlag = "1"
                    isSelect = true
                }
            }
        }
    }


    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun setResultData(data: BaseResponse<AddressAddBean>) {
        ToastUtils.showCustomToast(data.message)
        // finish() only schedules the close, so saveData below still runs.
        finish()
        saveData("refAddress", "true")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit returns here and leaves the field as it was; the !! below assumes every
        // RESULT_OK reply carries an intent.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1001 -> {
                name = data!!.getStringExtra("name").toString()
                name_text.text = name
            }
            // For example, the phone screen's reply arrives with request code 1002, so its "name"
            // extra goes into phone_text.
            1002 -> {
                name = data!!.getStringExtra("name").toString()
                phone_text.text = name
            }
            1003 -> {
                name = data!!.getStringExtra("name").toString()
                address_text.text = name
            }
        }
    }

}
