/*
 * Runs the password sign-in screen, where the user can also choose an area code or start a WeChat
 * or QQ sign-in. Typing in the phone or password field goes through one shared TextWatcher, which
 * spaces the phone number and enables the sign-in button. A tap on that button passes the phone
 * number and the MD5 of the password to LoginPresenter. The presenter answers through the
 * LoginContract.View callbacks below, which save the session, register a push tag and alias, and
 * route on. A third-party sign-in stores the fields from the authorization map first, and the
 * binding screen later reads them.
 */
package com.xf.activity.ui.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager

import cn.jiguang.junion.data.user.JGUser
import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding2.view.RxView
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.bean.event.MainPopupEvent
import com.xf.activity.bean.event.PwdLoginErrorEvent
import com.xf.activity.im.ImUtils
import com.xf.activity.jpush.TagAliasOperatorHelper
import com.xf.activity.mvp.contract.LoginContract
import com.xf.activity.mvp.presenter.LoginPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.CommonApiUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.MD5
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_new_login_pwd.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

/**
 * 密码登录
 */
class LoginNewPwdActivity : BaseActivity<LoginPresenter>(), LoginContract.View {
    /**
     * Cache of the area-code list, filled by setCountryCodeData so that later taps on the
     * area-code view reuse it instead of asking the presenter again.
     */
    private var countryCodeData: ArrayList<CountryCodeBean>? = null
    /**
     * Mirrors the agreement checkbox; the sign-in button, WeChat and QQ paths all refuse to
     * proceed while it is false.
     */
    private var isCheck: Boolean = false
    /**
     * name, img and unionid are filled by the authorization callback and forwarded to the
     * phone-binding screen.
     */
    var name: String? = null
    var img: String? = null
    var unionid: String? = null

    /**
     * Area code id and text start with these values and change only when the user picks an entry
     * in the area-code dialog.
     */
    private var phone_areacodeid: Int = 1
    private var areacode: String = "+86"

    /**
     * Spaceless phone number from the last sign-in tap, later forwarded by setCodeResult; stays
     * empty until the first tap.
     */
    private var phone: String = ""

    /**
     * The presenter is created and attached at construction, so it exists before initUI wires the
     * button that calls it.
     */
    init {
        mPresenter = LoginPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * Shared by both input fields, so a change to either one reformats the phone number and
     * re-checks the button state.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            //账号不为空时才显示删除图标
            val phone = et_tel.text.toString().trim { it <= ' ' }
            val pwd = et_pwd.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(phone)) {
                iv_del_phone.visibility = View.INVISIBLE
            } else {
                iv_del_phone.visibility = View.VISIBLE
                //按 3-4-4 的格式插入空格
                val sb = StringBuilder()
                for (i in 0 until phone.length) {
                    // Spaces are dropped except at indexes 3 and 8, where a space already sits in
                    // correctly formatted text.
                    if (i != 3 && i != 8 && phone[i] == ' ') {
                        continue
                    } else {
                        sb.append(phone[i])
                        // When the builder reaches length 4 or 9 with a digit last, a space is put
                        // before that digit. For example, typing "1381" gives "138 1", and eleven
                        // digits become "138 1234 5678".
                        if (sb.length == 4 || sb.length == 9) {
                            if (sb[sb.length - 1] != ' ') {
                                sb.insert(sb.length - 1, ' ')
                            }
                        }
                    }
                }
                //格式化后与输入不同时才重新设置文本和光标
                if (sb.toString() != phone) {
                    // Cursor trace: typing the fourth digit gives start=3 and before=0, so index
                    // is 4; sb[3] is the inserted space, so index becomes 5, the end of "138 1".
                    var index = start + 1
                    if (sb[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    } else {
                        // A deletion that lands on a digit moves the cursor back by one, to the
                        // position of the removed character.
                        if (before == 1) {
                            index--
                        }
                    }
                    et_tel.setText(sb.toString())
                    et_tel.setSelection(index)
                }
            }
            // Enabled only when the phone is non-empty and the trimmed password has at least 6
            // characters.
            sign_button.isEnabled =
                    !(TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || pwd.length < 6)
        }
    }

    override fun initUI() {
        // Registered here and unregistered in onDestroy, so onPwdLoginErrorEvent only receives
        // events while the screen exists.
        EventBus.getDefault().register(this)
        ViewUtils.visibility(bar_under_line, false)
        ViewUtils.setText(bar_submit, getString(R.string.v_code_login))
        TvUtils.create()
                .addSsbSizeColorAndBold(
                        "密码登录\n",
                        UtilHelper.dip2px(mActivity, 24f),
                        resources.getColor(R.color.c_33)
                )
                .showIn(tv_phone_login_title)

        checkBox.setOnCheckedChangeListener { buttonView, isChecked -> isCheck = isChecked }
        et_pwd.addTextChangedListener(textWatcher)
        et_tel.addTextChangedListener(textWatcher)
        // Prefills the saved phone number, which also runs the watcher and formats it; the cursor
        // is then put at the end.
        if (!TextUtils.isEmpty(getData("tel"))) {
            et_tel.setText(getData("tel"))
            et_tel.setSelection(et_tel.text.length)
        }
        // Both agreement links open the same route and differ only in the flag extra they pass.
        TvUtils.create().addSsb("我已阅读并同意").addSsbColorClick(
                "示例平台\n用户服务协议 ",
                resources.getColor(R.color.m_red_one),
                View.OnClickListener {
                    mARouter.build("/com/AgreementActivity").withString("flag", "1")
                            .navigation()
                }
        ).addSsb("及").addSsbColorClick(" 隐私政策", resources.getColor(R.color.m_red_one),
                View.OnClickListener {
                    //隐私政策
                    mARouter.build("/com/AgreementActivity").withString("flag", "4")
                            .navigation()
                })
                .showIn(tv_login_xieyi)

        // throttleFirst keeps only the first tap in each 2-second window, so a quick double tap
        // sends one login request.
        RxView.clicks(sign_button).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // The display spaces added by the watcher are removed before the number is sent or
            // stored.
            phone = et_tel.text.toString().replace(" ", "")
            val pwd = et_pwd.text.toString().trim()
            // The checks run in order: empty phone, then empty password, then the unchecked
            // agreement, so only the first failure is shown.
            when {
                phone.isBlank() -> ToastUtils.showCustomToast(getString(R.string.please_input_phone))
                pwd.isBlank() -> ToastUtils.showCustomToast(getString(R.string.please_input_pwd))
                !isCheck -> {
                    hideShowKeyboard()
                    ToastUtils.showCustomToast("请先勾选同意服务条款", Gravity.CENTER)
                }
                else -> {
                    // The password is sent as its MD5 digest; the push registration id comes from
                    // JPush at tap time.
                    mPresenter?.login(
                            "1",
                            "6",
                            JPushInterface.getRegistrationID(mActivity),
                            "2",
                            "",
                            phone,
                            MD5.getMD5(pwd)
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPwdLoginErrorEvent(eventGet: PwdLoginErrorEvent) {
        // Result codes "1000" and "1001" open a dialog; any other error text is shown inline under
        // the password field.
        if (eventGet.isError) {
            if (eventGet.result == "1000" || eventGet.result == "1001") {
                DialogHelper.pwdErrorDialog(mActivity!!, eventGet.msg)
            } else {
                ViewUtils.setText(tv_pwd_error_tip, eventGet.msg)
                        .visibility(tv_pwd_error_tip, true)
            }
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_del -> finish()
            R.id.tv_tag -> {
                ARouter.getInstance().build("/com/LoginNewActivity").navigation()
            }
            R.id.tv_phone_areacode -> {
                // The area-code list is fetched only on the first tap, or when an earlier fetch
                // came back empty; the dialog then opens from setCountryCodeData.
                if (countryCodeData.isNullOrEmpty()) {
                    mPresenter?.getCountryCode()
                } else {
                    showSelectAreaCodeDialog(countryCodeData)
                }
            }
            R.id.wx_button -> {
                if (!isCheck) {
                    ToastUtils.showCustomToast("请先勾选同意服务条款")
                    return
                }
                // authorize must be set before authorization starts, because checkBing and the
                // binding screen read it after the callback returns.
                authorize = "1"
                authorization(SHARE_MEDIA.WEIXIN)
            }
            R.id.qq_button -> {
                if (!isCheck) {
                    ToastUtils.showCustomToast("请先勾选同意服务条款")
                    return
                }
                // Without the storage permission this only asks for it with request code 1001; QQ
                // authorization starts here only on a tap when the permission is already granted.
                if (!EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.STORAGE)) {
                    EasyPermissions.requestPermissions(
                            this, mActivity!!.getString(R.string.write_qq_login_permission),
                            1001, *PermissionsUtil.STORAGE
                    )
                } else {
                    authorize = "2"
                    authorization(SHARE_MEDIA.QQ)
                }
            }
            R.id.iv_del_phone -> {
                et_tel.setText("")
            }
            R.id.tv_forget_pwd -> {
                ARouter.getInstance().build("/com/LoginNewForgetPwdActivity").navigation()
            }
            R.id.iv_pwd_eye -> {
                // The check compares against the shared PasswordTransformationMethod instance, so
                // any other method counts as visible and the next tap hides the text again.
                if (et_pwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    //设置为明文
                    et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    iv_pwd_eye.setImageResource(R.mipmap.icon_eye_display)
                } else {
                    iv_pwd_eye.setImageResource(R.mipmap.icon_eye_hide)
                    //设置为密文
                    et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                et_pwd.postInvalidate()

                //光标所在位置重置
                val text: CharSequence = et_pwd.text
                // The selection is set back to the text length so the cursor sits at the end of
                // the password after the switch.
                if (text is Spannable) {
                    val spanText: Spannable = text
                    Selection.setSelection(spanText, text.length)
                }
            }
        }
    }

    override fun setLoginData(data: BaseResponse<LoginBean>) {
        when {
            // Only result "1" is acted on here; failures reach the screen through showError or
            // PwdLoginErrorEvent.
            data.result == "1" -> {
                ToastUtils.showCustomToast("登录成功", Gravity.BOTTOM)
                val tag = LinkedHashSet<String>()
                tag.add(data.data.tag.toString())
                // The sequence number is incremented before use, so each tag/alias request gets a
                // new one; action 2 is passed as is.
                TagAliasOperatorHelper.getInstance().handleAction(
                        applicationContext,
                        ++TagAliasOperatorHelper.sequence,
                        TagAliasOperatorHelper.TagAliasBean().apply {
                            action = 2
                            alias = JPushInterface.getRegistrationID(this@LoginNewPwdActivity)
                            tags = tag
                        })
                // uid, tel and sid are asserted non-null, so a response missing any of them throws
                // before the session is fully saved.
                saveData("uid", data.data.uid!!)
                saveData("login", true)
                saveData("tel", data.data.tel!!)
                saveData("sid", data.data.sid!!)
                // A missing company_manage is stored as "0".
                saveData("company_manage", data.data.company_manage?:"0")
                CommonApiUtils.submitVersion(mActivity!!)
                UtilHelper.sendLogin(this)
                ImUtils.connect()
                JGUser.getInstance().login(
                        data.data.name ?: "",
                        data.data.img ?: "",
                        data.data.tel ?: "",
                        data.data.uid!!
                )
                // Users whose has_user_label is "1" go to the main screen; every other value, null
                // included, goes to the study-plan setup.
                when (data.data.has_user_label) {
                    "1" -> {
                        mARouter.build("/com/MainActivity").navigation()
                        finish()
                    }
                    else -> {
                        mARouter.build("/com/CustomizedStudyPlanOneActivity")
                                .withInt("fromType", CustomizedStudyPlanOneActivity.LOGIN_TYPE).navigation()
                        finish()
                    }
                }
                // Both refresh events are posted after navigation starts, so subscribers on the
                // next screens can react to the new session.
                EventBus.getDefault().post(HomeRefreshEvent(true))
                EventBus.getDefault().post(MainPopupEvent(true))
            }
        }
    }

    /**
     * A null list in the response makes showSelectAreaCodeDialog throw on its non-null assertion.
     */
    override fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>) {
        countryCodeData = data.data
        showSelectAreaCodeDialog(countryCodeData)
    }

    /**
     * openid is written by the authorization callback; authorize records which platform was chosen
     * ("1" for WeChat, "2" for QQ).
     */
    var openid: String? = ""
    private var authorize = "1"

    private fun showSelectAreaCodeDialog(countryCodeData: ArrayList<CountryCodeBean>?) {
        // Each entry is the title followed by the code, in list order, so the position the dialog
        // returns indexes the same element of countryCodeData.
        val areaList = ArrayList<String>()
        countryCodeData!!.forEach {
            areaList.add(it.title + it.code)
        }
        DialogHelper.showSelectAreaCodeDialog(mActivity!!, areaList,
                object : DialogHelper.SelectItemListener {
                    override fun clickPosition(position: Int) {
                        phone_areacodeid = countryCodeData[position].id
                        // The chosen code is asserted non-null before it replaces the displayed
                        // area code.
                        areacode = countryCodeData[position].code!!
                        ViewUtils.setText(tv_phone_areacode, areacode)
                    }
                })
    }

    /**
     * Forwards the spaceless phone and the chosen area code and id to the code login screen, then
     * closes this one.
     */
    override fun setCodeResult(data: BaseResponse<CodeCountDownBean>) {
        if (!data.message.isNullOrBlank()) {
            ToastUtils.showCustomToast(data.message)
        }
        ARouter.getInstance().build("/com/LoginNewCodeActivity")
                .withString("phone", phone)
                .withString("areaCode", areacode)
                .withInt("phone_areacodeid", phone_areacodeid)
                .navigation()
        finish()
    }

    override fun setCheckeResult(data: BaseResponse<LoginBean>) {
        // Type "1" finishes sign-in the same way as setLoginData, but this screen stays open and
        // company_manage is not stored; any other type goes to phone binding with the stored
        // third-party details.
        when (data.type) {
            "1" -> {
                ToastUtils.showCustomToast("登录成功", Gravity.BOTTOM)
                val tag = LinkedHashSet<String>()
                tag.add(data.data.tag.toString())
                TagAliasOperatorHelper.getInstance().handleAction(
                        applicationContext,
                        ++TagAliasOperatorHelper.sequence,
                        TagAliasOperatorHelper.TagAliasBean().apply {
                            action = 2
                            alias = JPushInterface.getRegistrationID(this@LoginNewPwdActivity)
                            tags = tag
                        })
                saveData("uid", data.data.uid!!)
                saveData("login", true)
                saveData("tel", data.data.tel!!)
                saveData("sid", data.data.sid!!)
                CommonApiUtils.submitVersion(mActivity!!)
                UtilHelper.sendLogin(this)
                ImUtils.connect()
                JGUser.getInstance().login(
                        data.data.name ?: "",
                        data.data.img ?: "",
                        data.data.tel ?: "",
                        data.data.uid!!
                )
                when (data.data.has_user_label) {
                    "1" -> {
                        mARouter.build("/com/MainActivity").navigation()
                    }
                    else -> {
                        mARouter.build("/com/CustomizedStudyPlanOneActivity")
                                .withInt("fromType", CustomizedStudyPlanOneActivity.LOGIN_TYPE).navigation()
                    }
                }
                EventBus.getDefault().post(HomeRefreshEvent(true))
                EventBus.getDefault().post(MainPopupEvent(true))
            }
            else -> {
                mARouter.build("/com/BindingPhoneNewActivity")
                        .withString("loginType", authorize)
                        .withString("baoshi", unionid)
                        .withString("openid", openid)
                        .withString("name", name)
                        .withString("img", img)
                        .navigation()
            }
        }
    }

    /**
     * Sends the same extras as the binding branch of setCheckeResult; unionid is passed under the
     * key "baoshi".
     */
    override fun bindWxOrQQPhone() {
        mARouter.build("/com/BindingPhoneNewActivity")
                .withString("loginType", authorize)
                .withString("baoshi", unionid)
                .withString("openid", openid)
                .withString("name", name)
                .withString("img", img)
                .navigation()
    }
    //第三方登录平台授权
    private fun authorization(share_media: SHARE_MEDIA) {
        UMShareAPI.get(this).getPlatformInfo(this, share_media, object :
                UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                LogUtil.d("AuthLog", "onStart 授权开始")
            }

            // The map is read by key; a missing key gives null, and only unionid is asserted
            // non-null when it is handed to checkBing.
            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
                LogUtil.d("AuthLog", "onComplete 授权完成")

                val uid = map["uid"]
                val openid = map["openid"]
                // The outer field is set explicitly because the local val openid shadows it inside
                // this callback.
                this@LoginNewPwdActivity.openid = openid
                // WeChat supplies a separate unionid; for QQ the openid is used in both places.
                unionid = if (share_media == SHARE_MEDIA.WEIXIN) {
                    map["unionid"]
                } else {
                    map["openid"]
                }
                val expires_in = map["expires_in"]
                name = map["name"]
                val gender = map["gender"]
                img = map["iconurl"]

                LogUtil.d("AuthLog", "uid:$uid")
                LogUtil.d("AuthLog", "openid:$openid")
                LogUtil.d("AuthLog", "unionid:$unionid")
                LogUtil.d("AuthLog", "expires_in:$expires_in")
                LogUtil.d("AuthLog", "name:$name")
                LogUtil.d("AuthLog", "gender:$gender")
                LogUtil.d("AuthLog", "iconurl:$img")
                // checkBing uses the authorize value set by the button handler; its reply comes
                // back through setCheckeResult or bindWxOrQQPhone.
                mPresenter?.checkBing(
                        authorize,
                        unionid!!,
                        JPushInterface.getRegistrationID(mActivity).toString(),
                        "2",
                        openid ?: ""
                )
            }

            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                LogUtil.d("AuthLog", "onError 授权失败$throwable")
            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                LogUtil.d("AuthLog", "onCancel 授权取消")
            }
        })
    }

    /**
     * toggleSoftInput flips the keyboard state, so when the keyboard is showing this call hides it
     * before the agreement toast.
     */
    fun hideShowKeyboard() {
        val editText = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (editText.isActive) {
            editText.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    //第三方授权结果交给友盟处理
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base class handles the result first; the same result is then passed to the Umeng
        // SDK.
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun showLoading() {
        CustomProgressDialog.showLoading(this, "正在登录...")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Also stops the progress dialog, so a failed request does not leave the loading dialog
     * showing.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun startRequest() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_login_pwd
    }

    /**
     * Ends the EventBus registration made in initUI.
     */
    override fun onDestroy() {
        super.onDestroy()
        UtilHelper.unregisterEventBus(this)
    }

}
