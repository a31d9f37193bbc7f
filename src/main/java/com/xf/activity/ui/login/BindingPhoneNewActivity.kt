/*
 * Runs the screen where a user binds a phone number after a third-party login, using details
 * passed in the launching intent. initUI reads those extras, sets up phone-number formatting and
 * input checks, and wires the throttled get-code button to the presenter. A successful code
 * request starts a 60-second countdown whose Disposable is shared with the error event handler and
 * onDestroy. The sign button sends everything to bindingPhone. setResultData then either completes
 * the login and routes onward, or forwards the collected fields to BindingSetPwdActivity. EventBus
 * registration in initUI must be paired with the unregister in onDestroy.
 */
package com.xf.activity.ui.login

import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import cn.jiguang.junion.data.user.JGUser
import cn.jpush.android.api.JPushInterface

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.bean.event.GetLoginCodeErrorEvent
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.bean.event.MainPopupEvent
import com.xf.activity.im.ImUtils
import com.xf.activity.jpush.TagAliasOperatorHelper
import com.xf.activity.mvp.contract.BindingContract
import com.xf.activity.mvp.presenter.BindingPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.DialogList

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kotlinx.android.synthetic.main.activity_new_binding_phone.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindingPhoneNewActivity : BaseActivity<BindingPresenter>(), BindingContract.View {

    /**
     * initUI fills these from intent extras, except code and tel, which the sign button sets. All
     * are forwarded to BindingSetPwdActivity when the binding result type is not "1".
     */
    var loginType: String? = null
    var code: String? = null
    var baoshi: String? = null
    var openid: String? = null
    var name: String? = null
    var img: String? = null
    var tel: String? = null

    /**
     * Starts as id 1 with "+86" and is replaced together with areacode when a dialog item is
     * picked. This id, not the code text, is sent to getCode and bindingPhone.
     */
    private var phone_areacodeid = 1
    private var areacode = "+86"
    /**
     * Stays null until setCountryCodeData stores the server list, so only the first area-code tap
     * makes a request.
     */
    private var countryCodeData: ArrayList<CountryCodeBean>? = null

    override fun initUI() {
        // Needed so onLoginCodeErrorEvent receives events; onDestroy unregisters.
        EventBus.getDefault().register(this)
        if (intent.hasExtra("loginType")) {
            loginType = intent.getStringExtra("loginType")
        }
        if (intent.hasExtra("baoshi")) {
            baoshi = intent.getStringExtra("baoshi")
        }
        if (intent.hasExtra("openid")) {
            openid = intent.getStringExtra("openid")
        }
        if (intent.hasExtra("name")) {
            name = intent.getStringExtra("name")
        }
        if (intent.hasExtra("img")) {
            img = intent.getStringExtra("img")
        }
        ViewUtils.visibility(bar_under_line, false)
        TvUtils.create()
            .addSsbSizeColorAndBold("绑定账号\n", UtilHelper.dip2px(mActivity, 24f), resources.getColor(R.color.c_33))
            .showIn(tv_phone_login_title)
        TvUtils.create().addSsb("有问题联系客服:")
            .addSsbColorClick("4000000000", resources.getColor(R.color.m_red_one)) {
                DialogList.CallPhone(
                    mActivity, "4000000000", "取消", "呼叫",
                    object : DialogList.DialogClickListener {
                        override fun confirm(dialog: Dialog?) {
                            PermissionsUtil.toCallTel(mActivity, "4000000000")
                        }

                        override fun cancel(dialog: Dialog?) {
                            dialog?.dismiss()
                        }

                    })
            }
            .addSsb("\n工作时间9:00-18:00")
            .showIn(tv_login_xieyi)
        // The watcher inserts spaces into the field, which is why every reader of et_tel strips
        // spaces first.
        et_tel.addTextChangedListener(textWatcher)
        allTextChange()
        // throttleFirst ignores repeat clicks for 2 seconds after one is accepted. The button
        // stays disabled until the countdown completes or an error event re-enables it.
        // loginType!! needs the loginType extra to have been supplied.
        RxView.clicks(tv_get_code).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                val phone = et_tel.text.toString().replace(" ".toRegex(), "")
                if (phone.isBlank()) {
                    ToastUtils.showCustomToast(getString(R.string.please_input_phone))
                } else {
                    tv_get_code?.isEnabled = false
                    mPresenter?.getCode(phone_areacodeid, phone, "8", loginType!!)
                }
            }
    }

    /**
     * Places the call only when the permission was granted; otherwise nothing happens.
     */
    override fun onPermissionResult(isPermission: Boolean) {
        if (isPermission) {
            UtilHelper.call2(mActivity, "4000000000")
        }
    }


    /**
     * Holds the running countdown subscription so it can be cancelled early.
     */
    private var disposable: Disposable? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginCodeErrorEvent(eventGet: GetLoginCodeErrorEvent) {
        if (eventGet.isError) {
            ViewUtils.setText(tv_get_code, getString(R.string.get_code))
                .setTextColor(tv_get_code, R.color.c_33)
                .setEnable(tv_get_code, true)
            if (disposable != null && !disposable!!.isDisposed) {
                disposable?.dispose()
            }

        }
    }

    /**
     * intervalRange emits 1 through 60, the first after one second and then every second. The
     * label is 60 minus the tick: tick 1 shows "59s" and tick 60 shows "0s". onComplete then
     * restores the button text, colour and enabled state.
     */
    private fun countDownTime(tv: TextView) {
        Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Stored so the error handler and onDestroy can dispose it.
                    disposable = d
                }

                override fun onNext(aLong: Long) {
                    ViewUtils.setText(tv, TextUtils.concat(abs(aLong - 60).toString(), "s").toString())
                        .setTextColor(tv, R.color.m_red_one).setEnable(tv, false)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    ViewUtils.setText(tv, getString(R.string.get_code))
                        .setTextColor(tv, R.color.c_33).setEnable(tv, true)
                }
            })

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_del_phone -> {
                et_tel.setText("")
            }
            // The first tap fetches the list and setCountryCodeData opens the dialog. Later taps
            // reuse the stored list.
            R.id.tv_phone_areacode -> {
                if (countryCodeData == null || countryCodeData!!.isEmpty()) {
                    mPresenter?.getCountryCode()
                } else {
                    showSelectAreaCodeDialog(countryCodeData!!)
                }
            }
            R.id.tv_back -> {
                finish()
            }
            R.id.sign_button -> {
                val phone = et_tel.text.toString().replace(" ".toRegex(), "")
                val code = et_code.text.toString().replace(" ".toRegex(), "")
                tel = phone; this.code = code // handed on to BindingSetPwdActivity when the number is new
                // The loading dialog is closed by dismissLoading or showError.
                CustomProgressDialog.showLoading(this, "正在绑定。。。")
                // loginType!! and baoshi!! require those extras. Missing openid, name or img are
                // sent as empty strings.
                mPresenter?.bindingPhone(
                    phone_areacodeid,
                    phone,
                    code,
                    loginType!!,
                    baoshi!!,
                    JPushInterface.getRegistrationID(this),
                    "2",
                    openid ?: "",
                    name ?: "",
                    img ?: ""
                )
            }
        }
    }

    /**
     * Keeps the list for later taps, then shows the dialog immediately. data.data must not be null
     * here.
     */
    override fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>) {
        countryCodeData = data.data
        showSelectAreaCodeDialog(countryCodeData!!)
    }

    /**
     * Each label is title followed by code. The position returned by the dialog indexes the same
     * list, because the labels are built in list order.
     */
    private fun showSelectAreaCodeDialog(countryCodeData: ArrayList<CountryCodeBean>) {
        val data = java.util.ArrayList<String>()
        for (bean: CountryCodeBean in countryCodeData) {
            data.add(String.format("%s%s", bean.title, bean.code))
        }
        DialogHelper.showSelectAreaCodeDialog(
            mActivity!!, data,
            object : DialogHelper.SelectItemListener {
                override fun clickPosition(position: Int) {
                    phone_areacodeid = countryCodeData[position].id
                    areacode = countryCodeData[position].code!!
                    ViewUtils.setText(tv_phone_areacode, areacode)
                }
            })
    }

    override fun setResultData(data: BaseResponse<LoginBean>) {
        when (data.type) {
            "1" -> {
                ToastUtils.showCustomToast("登录成功", 80)
                val tag: MutableSet<String> = LinkedHashSet()
                tag.add("" + data.data.tag)
                val bean = TagAliasOperatorHelper.TagAliasBean()
                bean.action = 2
                // The shared sequence is incremented before use, so each handleAction call gets a
                // new sequence number.
                TagAliasOperatorHelper.sequence++
                bean.alias = JPushInterface.getRegistrationID(this)
                bean.tags = tag
                TagAliasOperatorHelper.getInstance().handleAction(
                    applicationContext,
                    TagAliasOperatorHelper.sequence,
                    bean
                )
                // The session values are persisted before sendLogin, the IM connect and the JGUser
                // login run.
                saveData("uid",data.data.uid!!)
                saveData("login",true)
                saveData("tel",data.data.tel!!)
                saveData("sid",data.data.sid!!)
                UtilHelper.sendLogin(this)
                ImUtils.connect()
                JGUser.getInstance().login(data.data.name?:"",data.data.img?:"",data.data.tel?:"",data.data.uid!!)
                // The label flag picks the next screen. finish() does not stop this method, so the
                // two events below are still posted.
                if ("1" == data.data.has_user_label) {
                    mARouter.build("/com/MainActivity").navigation()
                    finish()
                } else {
                    mARouter.build("/com/CustomizedStudyPlanOneActivity")
                        .withInt("fromType",CustomizedStudyPlanOneActivity.LOGIN_TYPE)
                        .navigation()
                    finish()
                }
                EventBus.getDefault().post(HomeRefreshEvent(true))
                EventBus.getDefault().post(MainPopupEvent(true))
            }
            else -> {
                // Forwards every collected value, including the code and tel captured when the
                // sign button was tapped.
                mARouter.build("/com/BindingSetPwdActivity")
                    .withInt("phoneId", phone_areacodeid)
                    .withString("loginType", loginType)
                    .withString("code", code)
                    .withString("baoshi", baoshi)
                    .withString("openid", openid)
                    .withString("name", name)
                    .withString("img", img)
                    .withString("tel", tel)
                    .navigation()
            }
        }
    }

    override fun setRegisterResult(data: BaseResponse<LoginBean>) {}
    /**
     * The countdown starts whether or not a message is shown.
     */
    override fun setCodeResult(data: BaseResponse<CodeCountDownBean>) {
        if (!data.message.isNullOrBlank()){
            ToastUtils.showCustomToast(data.message)
        }
        countDownTime(tv_get_code)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_binding_phone
    }

    /**
     * Reformats the number into 3-4-4 groups and keeps the cursor in place. Spaces are dropped,
     * except the characters at indexes 3 and 8, which are kept as typed. Whenever the rebuilt text
     * reaches length 4 or 9 without ending in a space, a space goes before its last character. For
     * example, typing "1381" gives "138 1" and the cursor moves from 4 to 5, the end. Eleven
     * digits become "138 1234 5678".
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val phone = et_tel.text.toString()
            val digits = phone.trim()
            if (TextUtils.isEmpty(digits)) {
                iv_del_phone.visibility = View.INVISIBLE
            } else {
                iv_del_phone.visibility = View.VISIBLE
                val sb = StringBuilder()
                for (n in digits.indices) {
                    //去掉空格
                    if (n == 3 || n == 8 || digits[n] != ' ') {
                        sb.append(digits[n])
                        if (sb.length == 4 || sb.length == 9) {
                            if (sb[sb.length - 1] != ' ') {
                                sb.insert(sb.length - 1, ' ')
                            }
                        }
                    }
                }
                // setText re-enters this watcher. The second pass rebuilds identical text, so this
                // check stops the recursion.
                if (sb.toString() != digits) {
                    var positionStr: Int = start + 1
                    when {
                        // If the cursor lands on an inserted space, it steps past the space when
                        // typing and back over it when deleting. A plain single-character deletion
                        // moves it back one.
                        sb[start] == ' ' -> positionStr = if (before == 0) {
                            positionStr + 1
                        } else {
                            positionStr - 1
                        }
                        before == 1 -> positionStr--
                    }
                    et_tel?.setText(sb.toString())
                    et_tel?.setSelection(positionStr)
                }
            }
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Enables the sign button only when the phone field is non-blank and the code is exactly 4
     * characters.
     */
    private fun allTextChange() {
        val phone = RxTextView.textChanges(et_tel)
        // skip(1) drops the initial emission, so combineLatest emits nothing until the code field
        // first changes.
        val code = RxTextView.textChanges(et_code).skip(1)
        Observable.combineLatest(phone, code,
            BiFunction<CharSequence, CharSequence, Boolean> { t1: CharSequence, t2: CharSequence -> t1.toString().isNotBlank() && t2.toString().length == 4 })
            .subscribe { t: Boolean ->
                sign_button?.isEnabled = t
            }
    }


    /**
     * The loading dialog is shown directly in click instead.
     */
    override fun showLoading() {}
    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun startRequest() {}
    /**
     * Disposing stops countdown ticks from touching views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        UtilHelper.unregisterEventBus(this)
    }

    /**
     * init runs at construction, so mPresenter exists and is attached before any lifecycle
     * callback uses it.
     */
    init {
        mPresenter = BindingPresenter()
        mPresenter?.attachView(this)
    }
}
