/*
 * Runs the phone-based password reset screen: the user enters a phone number, asks for an SMS
 * code, then submits the code with a new password through LoginPresenter. initUI wires the
 * listeners. A code request goes to mPresenter.getCode. On success setCodeResult starts a
 * 60-second countdown on tv_get_code; on failure a GetLoginCodeErrorEvent arrives over EventBus
 * and resets the button. The area id picked in the area code dialog is sent with every request.
 * The countdown subscription kept in disposable is cancelled by the error handler and by
 * onDestroy.
 */
package com.xf.activity.ui.login

import android.app.Dialog
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.bean.event.GetLoginCodeErrorEvent
import com.xf.activity.mvp.contract.LoginContract
import com.xf.activity.mvp.presenter.LoginPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.MD5
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.DialogList

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_new_login_forget_pwd.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Passed as the fourth argument of getCode and the last argument of forgetPwd.
 */
private const val LOGIN_DEFAULT_ID = "19"

class LoginNewForgetPwdActivity : BaseActivity<LoginPresenter>(), LoginContract.View {

    /**
     * Null until setCountryCodeData stores the server list; after that the area dialog opens
     * without another request.
     */
    private var countryCodeData: ArrayList<CountryCodeBean>? = null
    /**
     * Countdown subscription, captured in onSubscribe so that an error event or onDestroy can stop
     * the ticks from changing tv_get_code.
     */
    private var disposable: Disposable? = null
    /**
     * Starts as 1 alongside "+86"; both fields are replaced together when an entry is picked in
     * the area code dialog.
     */
    private var phone_areacodeid: Int = 1
    private var areacode: String = "+86"

    /**
     * Attached during construction, so the presenter exists before initUI installs the handlers
     * that call it.
     */
    init {
        mPresenter = LoginPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_login_forget_pwd
    }

    override fun initUI() {
        // Needed for onLoginCodeErrorEvent; onDestroy unregisters through UtilHelper.
        EventBus.getDefault().register(this)
        ViewUtils.visibility(bar_under_line, false)
        TvUtils.create()
                .addSsbSizeColorAndBold("忘记密码\n", UtilHelper.dip2px(mActivity, 24f), resources.getColor(R.color.c_33))
                .showIn(tv_phone_login_title)
        // Added before the prefill below, so a number passed in through getData("tel") is grouped
        // the same way as typed input.
        et_tel.addTextChangedListener(textWatcher)

        if (!TextUtils.isEmpty(getData("tel"))) {
            et_tel.setText((getData("tel")))
            et_tel.setSelection(et_tel.text.length)
        }

        allTextChange()
        TvUtils.create()
                .addSsb("有问题联系客服:")
                .addSsbColorClick("4000000000", resources.getColor(R.color.m_red_one), View.OnClickListener {
                    DialogList.CallPhone(mActivity, "4000000000", "取消", "呼叫", object : DialogList.DialogClickListener {
                        override fun confirm(dialog: Dialog?) {
                            PermissionsUtil.toCallTel(mActivity, "4000000000")
                        }

                        override fun cancel(dialog: Dialog?) {
                            dialog?.dismiss()
                        }
                    })
                })
                .addSsb("\n工作时间9:00-18:00").showIn(tv_login_xieyi)

        // throttleFirst drops repeat taps within 2 seconds. The button is disabled before the
        // request and enabled again by the countdown's onComplete or by the error event.
        RxView.clicks(tv_get_code).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    val phone = et_tel.text.toString().replace(" ", "")
                    if (phone.isBlank()) {
                        ToastUtils.showCustomToast(getString(R.string.please_input_phone))
                    } else {
                        tv_get_code?.isEnabled = false
                        // fromType = 3 is the same value onLoginCodeErrorEvent checks, so that
                        // handler reacts only to events carrying it.
                        mPresenter?.getCode(phone_areacodeid, phone, LOGIN_DEFAULT_ID, "", fromType = 3)
                    }
                }

    }

    /**
     * Places the call only when the permission was granted; a denial does nothing.
     */
    override fun onPermissionResult(isPermission: Boolean) {
        if (isPermission) {
            UtilHelper.call2(mActivity, "4000000000")
        }
    }


    override fun startRequest() {
    }

    /**
     * Runs on the main thread because it changes views. It restores the get-code button and stops
     * any countdown. Result "999" opens an image verification dialog, and passing it repeats the
     * request with an extra "1" argument. Any other error shows the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginCodeErrorEvent(eventGet: GetLoginCodeErrorEvent) {
        if (eventGet.isError && eventGet.fromType == 3) {

            ViewUtils.setText(tv_get_code, getString(R.string.get_code))
                    .setTextColor(tv_get_code, R.color.c_33)
                    .setEnable(tv_get_code, true)
            if (disposable != null) {
                if (!disposable!!.isDisposed) disposable!!.dispose()
            }

            if (eventGet.result == "999") {
                DialogHelper.showVerifyImageDialog(mActivity!!, object : DialogHelper.VerifyImageListener {
                    override fun onSuccess() {
                        mPresenter?.getCode(phone_areacodeid, et_tel.text.toString().replace(" ", ""), LOGIN_DEFAULT_ID, "", "1", 3)
                        tv_get_code?.isEnabled = false
                    }

                })
            } else {
                ToastUtils.showCustomToastLong(eventGet.msg)
            }
        }
    }

    override fun setLoginData(data: BaseResponse<LoginBean>) {
    }

    override fun setCheckeResult(data: BaseResponse<LoginBean>) {

    }

    /**
     * intervalRange(1, 60, 1, 1s) emits 1 to 60, one value per second after a 1 second delay. The
     * label shows abs(n - 60): the first tick gives "59s" and the sixtieth gives "0s". onComplete
     * then restores the label and enables the button.
     */
    private fun countDownTime(tv: TextView) {
        Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onNext(aLong: Long) {
                        ViewUtils.setText(tv, "${Math.abs(aLong - 60)}s")
                                .setTextColor(tv, R.color.m_red_one)
                                .setEnable(tv, false)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        ViewUtils.setText(tv, getString(R.string.get_code))
                                .setTextColor(tv, R.color.c_33)
                                .setEnable(tv, true)
                    }
                })
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            R.id.sign_button -> {
                val mobile = et_tel.text.toString().replace(" ", "")
                val passwordStr = et_pwd.text.toString().replace(" ", "")
                val code = et_code.text.toString().replace(" ", "")
                // Counts characters after spaces are removed and uses the same 8..18 range as
                // allTextChange. The password is sent as an MD5 hash. The loading dialog stays up
                // until dismissLoading or showError stops it.
                if (passwordStr.length < 8 || passwordStr.length > 18) {
                    ToastUtils.showCustomToast(getString(R.string.please_input_pwd_limit))
                } else {
                    CustomProgressDialog.showLoading(mActivity, "密码找回中。。。")
                    mPresenter?.forgetPwd(mActivity!!, phone_areacodeid, mobile, MD5.getMD5(passwordStr), code, LOGIN_DEFAULT_ID)
                }
            }

            R.id.ll_get_area_code -> {
                // The first tap fetches the list, and setCountryCodeData opens the dialog; later
                // taps reuse the cached list.
                if (countryCodeData == null || countryCodeData!!.isEmpty()) {
                    mPresenter?.getCountryCode()
                } else {
                    showSelectAreaCodeDialog(countryCodeData)
                }
            }

            R.id.iv_del_phone -> et_tel.setText("")
            R.id.iv_pwd_eye -> {
                // Switches between masked and plain text and swaps the eye icon to match. The
                // selection is then set to the end of the text so the cursor stays after the last
                // character.
                if (et_pwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    iv_pwd_eye.setImageResource(R.mipmap.icon_eye_display)
                } else {
                    iv_pwd_eye.setImageResource(R.mipmap.icon_eye_hide)
                    et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                et_pwd.postInvalidate()
                val text = et_pwd.text
                if (text is Spannable) {
                    Selection.setSelection(text, text.length)
                }
            }
        }
    }

    /**
     * Caches the server list and opens the dialog straight away, finishing the first tap on
     * ll_get_area_code.
     */
    override fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>) {
        this.countryCodeData = data.data
        showSelectAreaCodeDialog(countryCodeData)
    }

    /**
     * Each label is title followed by code. The chosen position indexes the same list, so the id
     * and code saved always belong to the entry the user tapped.
     */
    private fun showSelectAreaCodeDialog(countryCodeData: ArrayList<CountryCodeBean>?) {
        val data = ArrayList<String>()
        countryCodeData!!.forEach {
            data.add(StringBuffer().append(it.title).append(it.code).toString())
        }
        DialogHelper.showSelectAreaCodeDialog(mActivity!!, data, object : DialogHelper.SelectItemListener {
            override fun clickPosition(position: Int) {
                this@LoginNewForgetPwdActivity.phone_areacodeid = countryCodeData[position].id
                this@LoginNewForgetPwdActivity.areacode = countryCodeData[position].code!!
                ViewUtils.setText(tv_phone_areacode, areacode)
            }
        })
    }

    /**
     * Shows the server message if there is one, then starts the countdown that keeps the button
     * disabled for 60 seconds.
     */
    override fun setCodeResult(data: BaseResponse<CodeCountDownBean>) {
        if (!data.message.isNullOrBlank()) {
            ToastUtils.showCustomToast(data.message)
        }
        countDownTime(tv_get_code)

    }

    /**
     * combineLatest emits only after every source has emitted once. textChanges emits the current
     * text on subscribe, so skip(1) on the code and password streams leaves sign_button unchanged
     * until both fields have been edited. The button is enabled only when the phone is not blank,
     * the code has exactly 4 characters and the password has 8 to 18.
     */
    private fun allTextChange() {
        val textChangesTel = RxTextView.textChanges(et_tel)
        val textChangesCode = RxTextView.textChanges(et_code).skip(1)
        val textChangesPwd = RxTextView.textChanges(et_pwd).skip(1)
        Observable.combineLatest(textChangesTel, textChangesCode, textChangesPwd, Function3<CharSequence, CharSequence, CharSequence, Boolean> { tel, code, pwd ->
            tel.isNotBlank() && code.length == 4 && pwd.length in 8..18
        })
                .subscribe(Consumer {
                    sign_button?.isEnabled = it
                })
    }


    // Formats the phone number as "xxx xxxx xxxx" while typing
    private val textWatcher = object : TextWatcher {
        // Reads the field directly instead of s, because setText below runs this callback again
        // with the new text.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val content = et_tel.text.toString()
            var head = 0
            // Trims characters <= ' ' from both ends: head moves forward past leading ones, then
            // tail moves back past trailing ones.
            var tail = content.length - 1
            var headFound = false
            while (head <= tail) {
                val headIsSpace = !headFound && (content[head] <= ' ')
                val isSpace = content[if (headFound) tail else head] <= ' '
                if (!headFound) {
                    headFound = !headIsSpace
                    if (headIsSpace) {
                        head++
                    }
                } else {
                    if (!isSpace) break
                    tail--

                }
            }
            val strS = content.subSequence(head, tail + 1).toString()
            if (TextUtils.isEmpty(strS)) {
                iv_del_phone.visibility = View.INVISIBLE
            } else {
                iv_del_phone.visibility = View.VISIBLE
                var exchangeStr = StringBuilder()
                // Spaces are kept only at index 3 or 8, and when the builder reaches length 4 or 9
                // with a non-space last character, a space is put before it. Example "12345":
                // after '4' the builder is "1234", which becomes "123 4", and the result is "123
                // 45".
                for (i in 0..strS.length - 1) {
                    if ((i == 3 || i == 8 || strS[i] != ' ')) {
                        exchangeStr.append(strS[i])
                        if (exchangeStr.length == 4 || exchangeStr.length == 9) {
                            if (exchangeStr[exchangeStr.length - 1] != ' ') {
                                exchangeStr.insert(exchangeStr.length - 1, ' ')
                            }
                        }
                    }
                }
                // Writing only when the text differs stops the recursion: the second pass sees
                // already formatted text and leaves it alone.
                if (exchangeStr.toString() != strS) {
                    // start + 1 is the position just after the edited character. When that slot
                    // now holds an inserted space, typing moves one further and deleting moves
                    // back one. A one-character delete elsewhere puts the cursor back at start.
                    var index = start + 1
                    if (exchangeStr[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    } else {
                        if (before == 1) {
                            index--
                        }
                    }
                    et_tel.setText(exchangeStr.toString())
                    et_tel.setSelection(index)
                }

            }

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Stops the loading dialog as well, so a failed reset does not leave it on screen.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun bindWxOrQQPhone() {
    }

    override fun showLoading() {
    }

    /**
     * Cancels an unfinished countdown so no ticks reach the views after destroy, and removes the
     * EventBus registration made in initUI.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) {
            if (!disposable!!.isDisposed) disposable!!.dispose()
        }
        UtilHelper.unregisterEventBus(this)
    }
}
