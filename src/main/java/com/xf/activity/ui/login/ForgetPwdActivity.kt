/*
 * Runs a password-reset screen by phone number: it loads area codes, sends a verification code and
 * submits a new password after local checks. The presenter is built in init and attached to this
 * view, so it exists when startRequest asks for country codes. Results come back through the
 * ForgetPwdContract.View callbacks. phone_areacodeid is shared state: a tap on a country row sets
 * it, and both getCode and forgetPwd read it. One TextWatcher on the phone, password and code
 * fields groups the phone digits with spaces and enables the confirm button once all three fields
 * are filled.
 */
package com.xf.activity.ui.login

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.mvp.contract.ForgetPwdContract
import com.xf.activity.mvp.presenter.ForgetPwdPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.CountryCodeAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.MD5
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.activity_forget_password.*

import java.util.ArrayList

class ForgetPwdActivity : BaseActivity<ForgetPwdPresenter>(), ForgetPwdContract.View {
    override fun getLayoutId(): Int = R.layout.activity_forget_password
    override fun initUI() {
        bar_title.text = "忘记密码"
        et_tel.addTextChangedListener(textWatcher)
        et_pwd.addTextChangedListener(textWatcher)
        et_code.addTextChangedListener(textWatcher)
    }

    override fun startRequest() {
        mPresenter?.getCountryCode()
    }

    lateinit var mAdapter: CountryCodeAdapter

    /**
     * Starts at 1 and changes only when a row in the country list is tapped; it is sent as the
     * area-code id in both the code and reset requests.
     */
    var phone_areacodeid = 1
    override fun click(v: View) {
        when (v.id) {
            R.id.bar_left -> {
                finish()
            }
            R.id.delete_btn -> {
                et_tel.setText("")
            }
            R.id.eye_button -> {
                // isHidden starts false, so the first tap applies the password mask and sets it
                // true; later taps alternate between plain and masked text.
                if (isHidden) {
                    et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    eye_button.setImageDrawable(resources.getDrawable(R.mipmap.icon_login_open))
                } else {
                    eye_button.setImageDrawable(resources.getDrawable(R.mipmap.icon_login_close))
                    et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                isHidden = !isHidden
                et_pwd.postInvalidate()
                // Swapping the transformation method can move the cursor, so the selection is put
                // back at the end of the text.
                val charSequence = et_pwd.text
                if (charSequence is Spannable) {
                    val spanText = charSequence as Spannable?
                    Selection.setSelection(spanText, charSequence!!.length)
                }
            }
            R.id.count_down_button -> {
                // The watcher inserts grouping spaces, so they are stripped before sending, e.g.
                // "138 0013 8000" becomes "13800138000".
                val regisTel: String = et_tel.text.toString().replace(" ", "")
                if (TextUtils.isEmpty(regisTel)) {
                    ToastUtils.showCustomToast("请输入手机号")
                } else {
                    count_down_button.start()
                    mPresenter?.getCode(phone_areacodeid, regisTel, "2", "")
                }
            }
            R.id.ensure_button -> {

                //忘记密码
                val phone = et_tel.text.toString().replace(" ", "")
                val pwd = et_pwd.text.toString().replace(" ", "")
                val getCode = et_code.text.toString().replace(" ", "")
                // The checks run in order and only the first failing one shows a message; the
                // password is hashed with MD5.getMD5 before it is sent.
                if (pwd.length < 8 || pwd.length > 18) {
                    ToastUtils.showCustomToast(getString(R.string.enter_password))
                } else if (UtilHelper.isNumber(pwd)) {
                    ToastUtils.showCustomToast(getString(R.string.password_include_letters))
                } else if (UtilHelper.isEnglish(pwd)) {
                    ToastUtils.showCustomToast(getString(R.string.password_Include_number))
                } else {
                    CustomProgressDialog.showLoading(mActivity, "密码找回中。。。")
                    mPresenter?.forgetPwd(phone_areacodeid, phone, MD5.getMD5(pwd), getCode, "2")
                }
            }
            R.id.left_layout -> {
                // Toggles the country panel; if it is INVISIBLE, neither branch matches and
                // nothing happens.
                if (place_layout.visibility == View.VISIBLE) {
                    UtilHelper.isShow(this, place_layout, false)
                } else if (place_layout.visibility == View.GONE) {
                    UtilHelper.isShow(this, place_layout, true)
                }
            }
            R.id.place_layout -> {
                UtilHelper.isShow(this, place_layout, false)
            }
        }
    }

    var isHidden: Boolean = false
    /**
     * Only shows a toast, because the countdown was already started when the button was clicked.
     */
    override fun setCodeResult(data: BaseResponse<CodeCountDownBean>) {
        ToastUtils.showCustomToast("验证码发送成功")
    }

    /**
     * Shows the server's message, then closes the screen.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Left empty, because the reset path opens CustomProgressDialog itself in click.
     */
    override fun showLoading() {

    }

    override fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>) {
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        dialog_recycler.layoutManager = manager
        mAdapter = CountryCodeAdapter(R.layout.login_activity_country_item, data.data)
        dialog_recycler.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
        // A tapped row writes its code to type_text and its id to phone_areacodeid, then hides the
        // panel.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            type_text.text = data.data[position].code
            phone_areacodeid = data.data[position].id
            UtilHelper.isShow(this, place_layout, false)
            LogUtil.d("Acheng", phone_areacodeid.toString())
        }
    }

    /**
     * Stops the dialog so that a failed reset doesn't leave it showing.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }


    /**
     * Runs during construction, before the activity's lifecycle callbacks, so mPresenter is set by
     * the time startRequest runs.
     */
    init {
        mPresenter = ForgetPwdPresenter().apply {
            attachView(this@ForgetPwdActivity)
        }

    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Fires for any of the three fields, but start and before are always used as offsets into
        // the phone text.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val regisTel: String = et_tel.text.toString().trim()
            val regisPwd: String = et_pwd.text.toString().trim()
            val getCode: String = et_code.text.toString().trim()
            if (regisTel.isEmpty()) {
                delete_btn.visibility = View.INVISIBLE
            } else {
                delete_btn.visibility = View.VISIBLE
                // group the phone number as "xxx xxxx xxxx"
                val tel = StringBuilder()
                // Keeps non-space characters, and keeps the characters at indexes 3 and 8 even if
                // they are spaces. When the builder reaches length 4 or 9 without ending in a
                // space, a space goes before the last character. For example, "13800" becomes
                // "138" and then "138 0" and finally "138 00".
                for (i in 0 until regisTel.length) {
                    if (i == 3 || i == 8 || regisTel[i] != ' ') {
                        tel.append(regisTel[i])
                        if ((tel.length == 4 || tel.length == 9) && tel[tel.length - 1] != ' ') {
                            tel.insert(tel.length - 1, ' ')
                        }
                    }
                }
                // The text is rewritten only when it differs, because setText fires this watcher
                // again; the nested call sees matching text and stops.
                if (tel.toString() != regisTel) {
                    // For example, typing the fourth digit of "138" gives "1380" with start=3 and
                    // before=0. Since tel[3] is a space, the index goes to 5 and the cursor lands
                    // after the new digit. A deletion (before=1) moves it back one place.
                    var index = start + 1
                    if (tel[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    } else if (before == 1) {
                        index--
                    }
                    et_tel.setText(tel.toString())
                    et_tel.setSelection(index)
                }
            }
            ensure_button.isEnabled = !(regisTel.isEmpty() || regisPwd.isEmpty()
                    || getCode.isEmpty())
        }
    }


}
