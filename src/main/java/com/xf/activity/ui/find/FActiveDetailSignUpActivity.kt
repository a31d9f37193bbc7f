/*
 * Collects a participant's name, phone and ID card for an activity and sends add, edit or delete
 * requests through SignUpPresenter. initUI reads flag, oid, mid and prefilled values from the
 * launching intent. A shared text watcher keeps the name, tel and idCard fields in sync with the
 * inputs and controls whether the sign button is enabled. Each result callback shows the server
 * message, closes the screen and calls saveData with "refFActive" set to "true".
 */
package com.xf.activity.ui.find

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.contract.SignUpContract
import com.xf.activity.mvp.presenter.SignUpPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.find_activity_active_add.*

class FActiveDetailSignUpActivity : BaseActivity<SignUpPresenter>(), SignUpContract.View {

    // The presenter is created and attached during construction, before any lifecycle callback, so
    // mPresenter is already set when click runs.
    init {
        setMPresenter(SignUpPresenter())
        mPresenter?.attachView(this)
    }

    // "1" adds a new person, "2" edits an existing one
    private var flag: String? = "1"
    private var oid: String? = ""
    private var mid: String? = ""
    private var name: String? = null
    private var tel: String? = null
    private var idCard: String? = null

    override fun getLayoutId(): Int {
        return R.layout.find_activity_active_add
    }

    override fun initUI() {
        bar_title.text = "添加报名人数"
        // The mere presence of a "flag" extra relabels bar_submit, whatever its value; bar_submit
        // then sends delPeople using mid.
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag")
            bar_submit.text = "删除"
        }
        if (intent.hasExtra("oid")) {
            oid = intent.getStringExtra("oid")
        }
        if (intent.hasExtra("mid")) {
            mid = intent.getStringExtra("mid")
        }

        // The watchers are not registered until later, so these setText calls do not fire them;
        // name, tel and idCard keep the extra values until the user edits a field.
        if (intent.hasExtra("name")) {
            name = intent.getStringExtra("name")
            name_edit.setText(name)
        }
        if (intent.hasExtra("tel")) {
            tel = intent.getStringExtra("tel")
            phone_edit.setText(tel)
        }
        if (intent.hasExtra("card")) {
            idCard = intent.getStringExtra("card")
            id_card_edit.setText(idCard)
        }

        // One watcher serves all three fields and re-reads every field on each change, so the
        // three values always reflect the current text together.
        name_edit.addTextChangedListener(textWatcher)
        phone_edit.addTextChangedListener(textWatcher)
        id_card_edit.addTextChangedListener(textWatcher)

    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_return -> {
                finish()
            }
            R.id.sign_button -> {
                // A flag other than "1" or "2" makes the sign button do nothing.
                when (flag) {
                    "1" -> {
                        LogUtil.d("SignUpLog", "oid:$oid")
                        LogUtil.d("SignUpLog", "name:$name")
                        LogUtil.d("SignUpLog", "tel:$tel")
                        LogUtil.d("SignUpLog", "idCard:$idCard")

                        // The non-null assertions hold only if each value came from an intent
                        // extra or from the watcher.
                        mPresenter?.addPeople(SPUtils.getUid(), oid!!, name!!, tel!!, idCard!!)
                    }
                    "2" -> {
                        mPresenter?.editPeople(SPUtils.getUid(), oid!!, mid!!, name!!, tel!!, idCard!!)
                    }
                }
            }
            R.id.bar_submit -> {
                mPresenter?.delPeople(SPUtils.getUid(), oid!!, mid!!)
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            // Trimming every character up to a space strips spaces and control characters at both
            // ends, so " 138 " becomes "138".
            name = name_edit.text.toString().trim { it <= ' ' }
            tel = phone_edit.text.toString().trim { it <= ' ' }
            idCard = id_card_edit.text.toString().trim { it <= ' ' }

            // For example, name "Li", tel "" and card "x" leave the button disabled.
            sign_button.isEnabled = !(TextUtils.isEmpty(tel) || TextUtils.isEmpty(name)
                    || TextUtils.isEmpty(idCard))

        }
    }

    override fun setAddResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        // finish() only schedules closing, so saveData below still runs.
        finish()
        saveData("refFActive", "true")
    }

    override fun setEditResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
        saveData("refFActive", "true")
    }

    override fun setDelResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
        saveData("refFActive", "true")
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }
}
