/*
 * Drives phone-number login by SMS code, plus WeChat and QQ login through Umeng authorization. The
 * sign button strips the spaces that the text watcher adds in 3-4-4 groups and asks the presenter
 * for a code. Success arrives in setCodeResult and opens the code screen. Failures arrive as a
 * GetLoginCodeErrorEvent on the EventBus and are branched by result code. For third-party login,
 * authorization records openid, unionid, name and img from the Umeng callback and calls checkBing.
 * setCheckeResult then either completes the login (saving uid, tel and sid and registering JPush
 * tags) or forwards those fields to the binding screen, using the authorize value set before
 * authorization started.
 */
package com.xf.activity.ui.login

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.jiguang.junion.data.user.JGUser
import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding2.view.RxView
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.bean.event.GetLoginCodeErrorEvent
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.bean.event.MainPopupEvent
import com.xf.activity.im.ImUtils
import com.xf.activity.jpush.TagAliasOperatorHelper
import com.xf.activity.mvp.contract.LoginContract
import com.xf.activity.mvp.presenter.LoginPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.CommonApiUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_new_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

/**
 * 登录；
 */
class LoginNewActivity : BaseShortActivity<LoginPresenter>(), LoginContract.View {

    /**
     * Area id and its display code change together in showSelectAreaCodeDialog and default to the
     * pair 1 / "+86"; both are passed on to the code screen.
     */
    private var phone_areacodeid: Int = 1
    private var areacode: String = "+86"

    /**
     * Stays null until the first setCountryCodeData, after which tapping the area code reuses this
     * list instead of requesting it again.
     */
    private var countryCodeData: ArrayList<CountryCodeBean>? = null
    private var phone: String = ""
    /**
     * Set to "1" for WeChat or "2" for QQ just before authorization, then sent to checkBing and as
     * loginType to the binding screen.
     */
    private var authorize: String = "1"
    /**
     * Grows across successful logins in this instance; the set keeps insertion order and drops a
     * repeated tag.
     */
    var tags: LinkedHashSet<String> = LinkedHashSet<String>()
    /**
     * These four are filled in by the Umeng onComplete callback and read when routing to
     * BindingPhoneNewActivity.
     */
    var unionid: String? = null
    var openid: String? = ""
    var name: String? = null
    var img: String? = null

    /**
     * The presenter is attached at construction, so it is ready before initUI wires the click
     * handlers that call it.
     */
    init {
        setMPresenter(LoginPresenter())
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_new_login

    override fun initUI() {
        // Needed for onLoginCodeErrorEvent to receive events; it is paired with unregisterEventBus
        // in onDestroy.
        EventBus.getDefault().register(this)
        ViewUtils.visibility(findViewById<View>(R.id.bar_under_line), false)
        ViewUtils.setText(findViewById<TextView>(R.id.bar_submit), getString(R.string.pwd_login))
        TvUtils.create().addSsbSizeColorAndBold(
                "手机号登录\n",
                UtilHelper.dip2px(
                        mActivity,
                        24f
                ),
                resources.getColor(R.color.c_33)
        )
                .addSsb("未注册的手机号码验证后自动登录")
                .showIn(findViewById(R.id.tv_phone_login_title))

        et_tel.addTextChangedListener(textWatcher)
        // Restores the number saved under "tel" by setCheckeResult after a successful login.
        if (!TextUtils.isEmpty(getData("tel"))) {
            et_tel.setText(getData("tel"))
            // The watcher has already regrouped the saved number, so the cursor goes to the end of
            // the regrouped text.
            et_tel.setSelection(et_tel.text.length)
        }

        TvUtils.create().addSsb("我已阅读并同意")
                .addSsbColorClick(
                        "示例学堂\n用户服务协议 ",
                        resources.getColor(R.color.m_red_one),
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                getMARouter().build("/com/AgreementActivity")
                                        .withString("flag", "1")
                                        .navigation()
                            }
                        })
                .addSsb("及")
                .addSsbColorClick(
                        " 隐私政策",
                        resources.getColor(R.color.m_red_one),
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                getMARouter().build("/com/AgreementActivity")
                                        .withString("flag", "4")
                                        .navigation()
                            }
                        })
                .showIn(findViewById<TextView>(R.id.tv_login_xieyi))

        // throttleFirst passes the first tap and drops further taps within the next 2 seconds.
        RxView.clicks(sign_button)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any?) {
                        // Removes the grouping spaces inserted by textWatcher, so "138 0013 8000"
                        // is sent as "13800138000".
                        phone = et_tel.text.toString().replace(" ", "")
                        if (phone.isBlank()) {
                            ToastUtils.showCustomToast(getString(R.string.please_input_phone))
                            return
                        }
                        if (!checkbox_mine.isChecked) {
                            ToastUtils.showCustomToast("请先勾选服务协议或隐私政策")
                            return
                        }
                        // Stays disabled until an error event re-enables it or setCodeResult
                        // leaves the screen.
                        sign_button?.isEnabled = false
                        // The final 1 is the fromType that onLoginCodeErrorEvent filters on; the
                        // retry after image verification passes "1" where this call passes null.
                        mPresenter?.getCode(phone_areacodeid, phone, "18", "", null, 1)
                    }

                })

        RxView.clicks(qq_button)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Any?> {
                override fun accept(t: Any?) {
                    // The storage permission is checked before the agreement box; without the
                    // permission a tips dialog is shown and authorization does not start.
                    if (EasyPermissions.hasPermissions(
                            mActivity!!, *PermissionsUtil.STORAGE
                        ).not()
                    ) {
                        val tipsStr = getString(R.string.write_qq_login_permission)
                        showTipsDialog(tipsStr, PermissionsUtil.STORAGE)
                        return
                    }

                    if (!checkbox_mine.isChecked) {
                        ToastUtils.showCustomToast("请先勾选服务协议或隐私政策")
                        return
                    }
                    // Must be set before authorization, because the Umeng callback passes it to
                    // checkBing.
                    authorize = "2"
                    authorization(SHARE_MEDIA.QQ)
                }

            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginCodeErrorEvent(eventGet: GetLoginCodeErrorEvent) {
        eventGet.apply {
            if (this.isError) {
                // Only events whose fromType is 1 are handled, which is the value this screen
                // passes to getCode.
                if (fromType != 1) return
                sign_button?.apply {
                    this.isEnabled = true
                }
                // "999" shows an image check and retries on success, "3000" opens the code screen
                // with result "0" and the server countdown, "1000"/"1001" show a dialog, and any
                // other code shows a long toast.
                when (result) {
                    "999" -> {
                        DialogHelper.showVerifyImageDialog(mActivity!!,
                            object : DialogHelper.VerifyImageListener {
                                override fun onSuccess() {
                                    mPresenter?.getCode(
                                        phone_areacodeid,
                                        phone,
                                        "18",
                                        "",
                                        "1",
                                        1
                                    )
                                    // Disabled again because the error branch above re-enabled it
                                    // before the dialog was shown.
                                    sign_button?.isEnabled = false
                                }
                            })
                    }
                    "3000" -> {
                        ARouter.getInstance().build("/com/LoginNewCodeActivity")
                            .withString("phone", phone)
                            .withString("areaCode", areacode)
                            .withInt("phone_areacodeid", phone_areacodeid)
                            .withString("result", "0")
                            .withString("msg", msg)
                            .withString("countDownTime", second)
                            .navigation()
                        // Finishing this screen here matches setCodeResult, so going back from the
                        // code screen does not return to this one.
                        finish()
                    }
                    "1000", "1001" -> {
                        DialogHelper.pwdErrorDialog(mActivity!!, msg ?: "")
                    }
                    else -> {
                        ToastUtils.showCustomToastLong(msg)
                    }
                }
            }
        }
    }

    /**
     * Left empty; this screen sends no request when it starts.
     */
    override fun startRequest() {

    }

    override fun click(v: View) {
        when(v.id){
            R.id.bar_go_back->{
                finish()
            }

            //清除内容文本
            R.id.iv_del_phone -> {
                et_tel.setText("")
            }

            R.id.tvPhoneAreaCode -> {
                // The first tap fetches the list, and setCountryCodeData shows the dialog once it
                // arrives.
                if (countryCodeData.isNullOrEmpty()) {
                    mPresenter?.getCountryCode()
                } else {
                    showSelectAreaCodeDialog(countryCodeData!!)
                }
            }

            R.id.tvPasswordLogin -> {
                ARouter.getInstance().build("/com/LoginNewPwdActivity")
                    .navigation()
            }

            R.id.wx_button -> {
                if (!checkbox_mine.isChecked) {
                    ToastUtils.showCustomToast("请先勾选服务协议或隐私政策")
                    return
                }
                authorize = "1"
                authorization(SHARE_MEDIA.WEIXIN)
            }
        }
    }

    override fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>) {
        // If the response data is null, the !! on the next line throws.
        this.countryCodeData = data.data
        showSelectAreaCodeDialog(this.countryCodeData!!)
    }

    /**
     * 选择国家代码弹窗
     */
    private fun showSelectAreaCodeDialog(countryCodes: ArrayList<CountryCodeBean>) {
        val countryTexts = arrayListOf<String>()
        countryCodes.forEach {
            // Each label is the title joined directly to the code; the list keeps the order of
            // countryCodes, so the clicked position indexes straight back into it.
            countryTexts.add("${it.title}${it.code}")
        }
        DialogHelper.showSelectAreaCodeDialog(
            mActivity!!,
            countryTexts,
            object : DialogHelper.SelectItemListener {
                override fun clickPosition(position: Int) {
                    phone_areacodeid = countryCodes[position].id
                    // The !! throws if the chosen entry has no code.
                    areacode = countryCodes[position].code!!
                    ViewUtils.setText(tv_phone_areacode, areacode)
                }
            }
        )
    }

    override fun setCodeResult(data: BaseResponse<CodeCountDownBean>) {
        // Result "1" tells the code screen that a code was sent; the "3000" error path passes "0"
        // together with a countDownTime, which is not passed here.
        ARouter.getInstance().build("/com/LoginNewCodeActivity")
                .withString("phone", phone)
                .withString("areaCode", areacode)
                .withInt("phone_areacodeid", phone_areacodeid)
                .withString("result", "1")
                .withString("msg", data.message)
                .navigation()
        finish()
    }

    //手机号输入格式化（3-4-4 分组加空格）
    private val textWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Trimming removes leading and trailing characters at or below a space.
            val phoneStr: String = et_tel.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(phoneStr)) {
                iv_del_phone.visibility = View.INVISIBLE
            } else {
                iv_del_phone.visibility = View.VISIBLE
                val hasSpaceStr = StringBuilder()
                // Spaces are kept only at indexes 3 and 8 of the input. Whenever the output
                // reaches length 4 or 9 with a digit at the end, a space is inserted before that
                // digit. For example, "13800138000" becomes "138 0", then "138 0013 8", and
                // finally "138 0013 8000".
                for (i in phoneStr.indices) {
                    if (i != 3 && i != 8 && phoneStr[i] == ' ') {
                        continue
                    }
                    hasSpaceStr.append(phoneStr[i])
                    if (hasSpaceStr.length == 4 || hasSpaceStr.length == 9) {
                        if (hasSpaceStr[hasSpaceStr.length -1] != ' ') {
                            hasSpaceStr.insert(hasSpaceStr.length -1, ' ')
                        }
                    }
                }
                // setText fires this watcher again, but the second pass yields the same string,
                // which stops the recursion.
                if (hasSpaceStr.toString() != phoneStr) {
                    // start + 1 is just after the edited character. If a space now sits at start,
                    // typing skips past it and deleting steps back before it. Otherwise a
                    // one-character delete steps back one. For example, typing the fourth digit of
                    // "1380" gives start 3, so the cursor goes to 5 in "138 0".
                    var index: Int = start + 1
                    if (hasSpaceStr[start] == ' ') {
                        index = if (before == 0) {
                            index + 1
                        } else {
                            index - 1
                        }
                    } else {
                        if (before == 1) {
                            index -= 1
                        }
                    }
                    et_tel.setText(hasSpaceStr.toString())
                    et_tel.setSelection(index)
                }
            }
            // The sign button is enabled whenever the trimmed field holds anything.
            sign_button?.isEnabled = phoneStr.isNotEmpty()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    override fun setCheckeResult(data: BaseResponse<LoginBean>) {
        // Type "1" means the third-party account already maps to a user and is logged in directly;
        // any other type goes to phone binding.
        when (data.type) {
            //已经注册
            "1" -> {
                ToastUtils.showCustomToast("登录成功", Gravity.BOTTOM)
                tags.add(data.data.tag.toString())
                // Action 2 is sent with the JPush registration ID as alias and all accumulated
                // tags, and sequence is incremented first so that each request carries a new
                // number.
                val bean = TagAliasOperatorHelper.TagAliasBean()
                //删除并添加
                bean.action = 2
                TagAliasOperatorHelper.sequence++
                //唯一标志用户
                bean.alias =
                    JPushInterface.getRegistrationID(this)
                bean.tags = tags
                TagAliasOperatorHelper.getInstance().handleAction(applicationContext,
                    TagAliasOperatorHelper.sequence, bean)
                //登陆后的操作
                saveData("uid", data.data.uid!!)
                saveData("login", true)
                saveData("tel", data.data.tel!!)
                saveData("sid", data.data.sid!!)
                //提交版本信息
                CommonApiUtils.submitVersion(mActivity!!)
                //发送登录广播
                UtilHelper.sendLogin(this)
                ImUtils.connect()
                //登录JGUser
                JGUser.getInstance().login(
                    data.data.name ?: "",
                    data.data.img ?: "",
                    data.data.tel ?: "",
                    data.data.uid!!
                )
                // Users with has_user_label "1" go to the main screen, and all others go to the
                // study-plan setup opened with LOGIN_TYPE.
                when (data.data.has_user_label) {
                    "1" -> {
                        getMARouter().build("/com/MainActivity")
                            .navigation()
                    }
                    else -> {
                        getMARouter().build("/com/CustomizedStudyPlanOneActivity")
                            .withInt("fromType", CustomizedStudyPlanOneActivity.LOGIN_TYPE)
                            .navigation()
                    }
                }
                // These events are posted after navigation has been started.
                EventBus.getDefault().post(HomeRefreshEvent(true))
                EventBus.getDefault().post(MainPopupEvent(true))
            }
            else -> {
                getMARouter().build("/com/BindingPhoneNewActivity")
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
     * Opens the same binding screen with the same extras as the non-"1" branch of setCheckeResult.
     */
    override fun bindWxOrQQPhone() {
        getMARouter().build("/com/BindingPhoneNewActivity")
                .withString("loginType", authorize)
                .withString("baoshi", unionid)
                .withString("openid", openid)
                .withString("name", name)
                .withString("img", img)
                .navigation()
    }

    /**
     * 友盟第三方授权登录
     */
    private fun authorization(share_media: SHARE_MEDIA) {
        try {
            val authListener: UMAuthListener = object : UMAuthListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                    LogUtil.d("LoginAuth", "onStart 授权开始")
                }

                override fun onComplete(
                    share_media: SHARE_MEDIA,
                    i: Int,
                    map: Map<String, String>
                ) {
                    LogUtil.d("LoginAuth", "onComplete 授权完成")
                    var uid = map["uid"]
                    openid = map.get("openid")
                    // WeChat identifies the user by unionid, while every other platform reuses
                    // openid, so for QQ unionid and openid are equal.
                    unionid = when (share_media) {
                        SHARE_MEDIA.WEIXIN -> {
                            map.get("unionid")
                        }
                        else -> {
                            map.get("openid")
                        }
                    }
                    var accessToken = map["access_token"]
                    var refreshToken = map["refresh_token"]
                    var expiration = map["expires_in"]
                    name = map["name"]
                    var gender = map["gender"]
                    img = map["iconurl"]

                    // The result of this check arrives in setCheckeResult or bindWxOrQQPhone; the
                    // registration ID is wrapped in a template string, so it is sent as text.
                    mPresenter?.checkBing(
                        authorize,
                        unionid!!,
                        "${JPushInterface.getRegistrationID(mActivity)}",
                        "2",
                        openid?:""
                    )
                }

                override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                    LogUtil.d("LoginAuth", "onError 授权失败$throwable")
                }

                override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                    LogUtil.d("LoginAuth", "onCancel 授权取消")
                }
            }
            // Any exception thrown while creating the listener or starting the request is printed
            // only, and the user sees no message.
            UMShareAPI.get(this).getPlatformInfo(mActivity!!, share_media, authListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Umeng delivers the authorization result to the listener only when the activity result is
        // forwarded to it here.
        UMShareAPI.get(mActivity)
            .onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the EventBus registration made in initUI.
        UtilHelper.unregisterEventBus(this)
    }

    /**
     * Left empty; this screen logs in through setCheckeResult instead.
     */
    override fun setLoginData(data: BaseResponse<LoginBean>) {

    }
}
