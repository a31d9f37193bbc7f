/*
 * Runs the login screen, with a phone field, a code-or-password field, and buttons for sending
 * codes, choosing an area code and authorizing through WeChat or QQ. A shared text watcher formats
 * the phone number and enables the login button, and click() turns each tap into a presenter
 * request. LoginPresenter answers through the LoginContract.View callbacks below. setLoginData and
 * setCheckeResult both save the session, register the push alias and tags, connect messaging, open
 * the next screen and finish. The area code chosen from the list loaded by startRequest becomes
 * phone_areacodeid, which code sending and code login both send.
 */
package com.xf.activity.ui.login

import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.jiguang.junion.data.user.JGUser
import cn.jpush.android.api.JPushInterface

import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.xf.activity.im.ImUtils
import com.xf.activity.jpush.TagAliasOperatorHelper
import com.xf.activity.mvp.contract.LoginContract
import com.xf.activity.mvp.presenter.LoginPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.CountryCodeAdapter
import com.xf.activity.util.CommonApiUtils
import com.xf.activity.util.LogUtil
import com.xf.activity.util.MD5
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CountDownTimerHelper
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.rong.imkit.userInfoCache.RongUserInfoManager

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus

/**
 * The presenter is created and attached in the init block rather than in a lifecycle method, so
 * mPresenter is already set before initUI or any click can use it.
 */
class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View {
    /**
     * True while the password field is masked. The eye button reads it to decide which way to
     * toggle, and switching to password mode sets it to true because that mode starts masked.
     */
    var isHidden: Boolean = false
    /**
     * The login button reads this: 2 calls presenter.login with a hashed password, and any other
     * value calls codeLogin.
     */
    var login_type: Int = 1 //1：验证码登录，2 密码登录
    lateinit var mAdapter: CountryCodeAdapter
    /**
     * Set just before authorization starts because the asynchronous callbacks read it later. It is
     * sent to checkBing and passed to the binding screen as "loginType".
     */
    var authorize: String = "1"  //第三方登录类型 1 微信登录 2 qq登录
    /**
     * Filled in authorization(): for WeChat it takes the map's "unionid", and for any other
     * platform it takes "openid". It is passed to checkBing with !!, so a missing value throws
     * there.
     */
    var unionid: String? = null  // 第三方微信id
    var openid: String? = ""
    var name: String? = null  // 第三方的昵称
    var img: String? = null  // 第三方的头像
    var alias: String? = null
    /**
     * Kept for the life of the activity, so each successful login adds its tag to this set.
     * Because it is a set, a repeated tag is stored only once.
     */
    var tags: LinkedHashSet<String> = LinkedHashSet()
    /**
     * Stays 1 until the user picks an entry in the area-code list, and is sent with both getCode
     * and codeLogin.
     */
    var phone_areacodeid = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    init {
        mPresenter = LoginPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * Both input fields share one watcher, so editing either one rechecks the login button. A
     * saved tel is restored with the caret at its end. The registration ID read here becomes the
     * push alias after login and is also sent to checkBing.
     */
    override fun initUI() {
        val view = bar_title as TextView
        view.text = "登录"
        et_tel.addTextChangedListener(textWatcher)
        et_code.addTextChangedListener(textWatcher)
        if (!TextUtils.isEmpty(getData("tel"))) {
            et_tel.setText(getData("tel"))
            et_tel.setSelection(et_tel.text.length)
        }
        alias = JPushInterface.getRegistrationID(this@LoginActivity)
        LogUtil.d("Tovin", "alias:" + alias)
        // 清空原来登录缓存信息
        RongUserInfoManager.getInstance().uninit()

    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Reads both fields directly instead of s, because s may come from either field. Only the
        // phone field is reformatted.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val phone = et_tel.text.toString().trim { it <= ' ' }
            val code = et_code.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(phone)) {
                delete_btn.visibility = View.INVISIBLE
            } else {
                delete_btn.visibility = View.VISIBLE
                // 手机号按 3-4-4 格式插入空格
                val contentBuilder = StringBuilder()
                // Spaces are dropped except at input positions 3 and 8, and a space is inserted
                // when the built text reaches length 4 or 9. For example, "13812345678" gives "138
                // 1" after the fourth digit, then "138 1234 5", and finally "138 1234 5678".
                for (i in 0 until phone.length) {
                    // A space typed at position 3 or 8 is kept. It makes the length 4 or 9 with a
                    // space last, so no second space is inserted.
                    if (i != 3 && i != 8 && phone[i] == ' ') {
                        continue
                    } else {
                        contentBuilder.append(phone[i])
                        if (contentBuilder.length == 4 || contentBuilder.length == 9) {
                            if (contentBuilder[contentBuilder.length - 1] != ' ') {
                                contentBuilder.insert(contentBuilder.length - 1, ' ')
                            }
                        }
                    }
                }
                // Calling setText here fires this watcher again. On that second pass the text is
                // already formatted, so the comparison fails and the recursion stops.
                if (contentBuilder.toString() != phone) {
                    // start+1 is the caret position just after the changed character. If that
                    // position now holds a space, the caret moves past it when typing (before ==
                    // 0) and back when deleting. Otherwise a one-character delete leaves the caret
                    // at start. Example: typing the fourth digit into "138" gives start=3 and
                    // before=0, producing "138 1" with index 5.
                    var index = start + 1
                    if (contentBuilder[start] == ' ') {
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
                    et_tel.setText(contentBuilder.toString())
                    et_tel.setSelection(index)
                }
            }
            // Only emptiness is checked here; the number's length and the code's format are not.
            login_button.isEnabled = !(TextUtils.isEmpty(phone) || TextUtils.isEmpty(code))
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.button_back -> {
                finish()
            }
            R.id.forget_pwd -> {
                //忘记密码
                getMARouter().build("/com/ForgetPwdActivity")
                    .navigation()
            }
            R.id.register_btn -> {
                //注册
                getMARouter().build("/com/RegisterActivity")
                    .navigation()
            }
            // Each setText fires the watcher, which then hides this button and disables login.
            R.id.delete_btn -> {
                et_code.setText("")
                et_tel.setText("")
            }
            // When the field is masked, a tap reveals the text and shows the open icon; otherwise
            // it masks the text and shows the closed icon. The caret is then put back at the end
            // of the text.
            R.id.eye_button -> {
                if (isHidden) {
                    et_code.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    eye_button.setImageDrawable(this.resources.getDrawable(R.mipmap.icon_login_open))
                } else {
                    eye_button.setImageDrawable(this.resources.getDrawable(R.mipmap.icon_login_close))
                    et_code.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                isHidden = isHidden.not()
                et_code.postInvalidate()
                val text = et_code.text
                if (text is Spannable) {
                    val spanText = text as Spannable
                    Selection.setSelection(spanText, text.length)
                }
            }
            // Spaces added by the formatter are stripped before sending. A request goes out only
            // when count_down_button.isFinish is true.
            R.id.count_down_button -> {
                var mobile = et_tel.text.toString().replace(" ", "")
                if (mobile.isEmpty()) {
                    ToastUtils.showCustomToast("请输入登录账号!",Gravity.BOTTOM)
                    return
                }
                if (count_down_button.isFinish) {
                    // onSubscribe runs right away when subscribe is called. It disables the button
                    // and requests the code immediately, and the two-second timer only re-enables
                    // the button through onNext, whether or not a reply has come. The Disposable
                    // is not kept.
                    Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<Any> {
                            override fun onSubscribe(d: Disposable) {
                                // 发送验证码
                                count_down_button.isEnabled = false
                                mPresenter?.getCode(phone_areacodeid,mobile, "3","")
                            }

                            override fun onNext(t: Any) {
                                count_down_button.isEnabled = true
                            }

                            override fun onError(e: Throwable) {

                            }

                            override fun onComplete() {

                            }
                        })
                }
            }
            // Switches to code login. Clearing the field also disables the login button through
            // the watcher.
            R.id.code_layout -> {
                //验证码登录---------------------------------------------
                login_type = 1
                forget_pwd.visibility = View.INVISIBLE
                code_text.setTextColor(Color.parseColor("#D5100A"))
                code_line.background = resources.getDrawable(R.drawable.fillet_line_style)
                pwd_text.setTextColor(Color.parseColor("#323233"))
                pwd_line.setBackgroundColor(Color.parseColor("#FFFFFF"))
                eye_button.visibility = View.GONE
                count_down_button.visibility = View.VISIBLE
                et_code.hint = "请输入验证码"
                et_code.inputType = InputType.TYPE_CLASS_NUMBER
                et_code.transformationMethod = HideReturnsTransformationMethod.getInstance()
                et_code.setText("")
            }
            // Switches to password login, starting masked, with isHidden kept in step so the first
            // eye tap reveals the text.
            R.id.pwd_layout -> {
                // 密码登录------------------------------------
                login_type = 2
                forget_pwd.visibility = View.VISIBLE
                pwd_text.setTextColor(Color.parseColor("#D5100A"))
                pwd_line.background = resources.getDrawable(R.drawable.fillet_line_style)
                code_text.setTextColor(Color.parseColor("#323233"))
                code_line.setBackgroundColor(Color.parseColor("#FFFFFF"))
                eye_button.visibility = View.VISIBLE
                count_down_button.visibility = View.GONE
                et_code.hint = "请输入密码（8-18字母数字组合）"
                et_code.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                et_code.transformationMethod = PasswordTransformationMethod.getInstance()
                isHidden = true
                et_code.setText("")
            }
            // psw holds either a password or a code, depending on login_type. Only the password is
            // hashed with MD5; a code is sent as typed. The registration ID is read fresh for each
            // request.
            R.id.login_button -> {
                val psw = et_code.text.toString()
                val mobile = et_tel.text.toString().replace(" ", "")
                if (login_type == 2) {
                    // 密码登录
                    mPresenter?.login("1", "1", JPushInterface.getRegistrationID(this@LoginActivity), "2", "", mobile, MD5.getMD5(psw))
                } else {
                    // 验证码登录
                    mPresenter?.codeLogin(phone_areacodeid,mobile, psw, JPushInterface.getRegistrationID(this@LoginActivity), "2", "1")
                }
            }
            // The loading dialog opened here is closed by authorization's complete, error or
            // cancel callback.
            R.id.wx_button -> {
                //微信登录-------------------------------
                CustomProgressDialog.showLoading(this, "正在进行授权登录。。。")
                authorize = "1"
                authorization(SHARE_MEDIA.WEIXIN)
            }
            R.id.qq_button -> {
                //qq登录-----------------------------------
                CustomProgressDialog.showLoading(this, "正在进行授权登录。。。")
                authorize = "2"
                authorization(SHARE_MEDIA.QQ)
            }
            // Opens or closes the area-code panel based on its current visibility. A panel that is
            // INVISIBLE is left unchanged.
            R.id.left_layout -> {
                closeKeyBord(et_tel, this)
                //地区选择
                when (place_layout.visibility) {
                    View.GONE -> UtilHelper.isShow(this, place_layout, true)
                    View.VISIBLE -> UtilHelper.isShow(this, place_layout, false)
                }
            }
            R.id.shade -> {
                UtilHelper.isShow(this, place_layout, false)
            }
        }
    }

    override fun showLoading() {
        CustomProgressDialog.showLoading(this, "正在登录。。。")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Also stops the loading dialog, so a failed request clears the dialog opened by showLoading
     * or by third-party authorization.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    /**
     * Does anything only when result is "1"; any other result is silently ignored. The remaining
     * steps run in the order written.
     */
    override fun setLoginData(data: BaseResponse<LoginBean>) {
        if (data.result == "1") {
            ToastUtils.showCustomToast("登录成功",Gravity.BOTTOM)
            tags.add(data.data.tag.toString())
            val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
            tagAliasBean.action = 2
            // The shared sequence is incremented before use, so each alias/tag request carries a
            // new number.
            TagAliasOperatorHelper.sequence++
            tagAliasBean.alias = alias
            tagAliasBean.tags = tags
            TagAliasOperatorHelper.getInstance()
                .handleAction(applicationContext, TagAliasOperatorHelper.sequence, tagAliasBean)
            // uid, tel and sid must be non-null. Any missing one throws here, before the routing
            // and events below run. company_manage falls back to "0".
            saveData("uid", data.data.uid!!)
            saveData("login", true)
            saveData("tel", data.data.tel!!)
            saveData("sid", data.data.sid!!)
            saveData("company_manage", data.data.company_manage?:"0")
            CommonApiUtils.submitVersion(mActivity!!)
            UtilHelper.sendLogin(this)
            ImUtils.connect()
            // 登陆成功调用激光SDK的登陆后台
            JGUser.getInstance().login(data.data.name ?: "", data.data.img ?: "", data.data.tel
                ?: "", data.data.uid!!)
            // 去设置首页弹窗
            when(data.data.has_user_label){
                "1" -> {
                    // A has_user_label of "1" goes to the main screen. Any other value, including
                    // null, opens the study-plan setup with LOGIN_TYPE.
                    getMARouter().build("/com/MainActivity")
                        .navigation()
                    finish()
                }
                else -> {
                    getMARouter().build("/com/CustomizedStudyPlanOneActivity").withInt("fromType", CustomizedStudyPlanOneActivity.LOGIN_TYPE)
                        .navigation()
                    finish()
                }
            }
            // These posts still run after finish(), because finish() only schedules the activity
            // to close.
            EventBus.getDefault().post(HomeRefreshEvent(true))
            EventBus.getDefault().post(MainPopupEvent(true))
        }
    }

    //获取验证码返回参数
    override fun setCodeResult(data: BaseResponse<CodeCountDownBean>) {
        // The response content is ignored. Any reply re-enables the button and starts the
        // countdown.
        count_down_button.isEnabled = true
        count_down_button.start()
        ToastUtils.showCustomToast("验证码已发送")
    }

    //第三方登录之前的验证
    override fun setCheckeResult(data: BaseResponse<LoginBean>) {
        // A type other than "1" opens phone binding, passing the third-party values collected in
        // authorization(), and this screen stays open. Type "1" repeats setLoginData's session
        // steps, except that it does not save company_manage or call JGUser login. result is not
        // checked.
        if (data.type != "1") {
            getMARouter().build("/com/BindingPhoneActivity")
                .withString("loginType", authorize).withString("baoshi", unionid)
                .withString("openid", openid).withString("name", name).withString("img", img)
                .navigation()
        } else {
            ToastUtils.showCustomToast("登录成功",Gravity.BOTTOM)
            tags.add(data.data.tag.toString())
            val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
            tagAliasBean.action = 2
            TagAliasOperatorHelper.sequence++
            tagAliasBean.alias = alias
            tagAliasBean.tags = tags
            TagAliasOperatorHelper.getInstance()
                .handleAction(applicationContext, TagAliasOperatorHelper.sequence, tagAliasBean)
            saveData("uid", data.data.uid!!)
            saveData("login", true)
            saveData("tel", data.data.tel!!)
            saveData("sid", data.data.sid!!)
            CommonApiUtils.submitVersion(mActivity!!)
            UtilHelper.sendLogin(this)
            ImUtils.connect()
            // 去设置首页弹窗
            when(data.data.has_user_label){
                "1" -> {
                    getMARouter().build("/com/MainActivity")
                        .navigation()
                    finish()
                }
                else -> {
                    getMARouter().build("/com/CustomizedStudyPlanOneActivity").withInt("fromType", CustomizedStudyPlanOneActivity.LOGIN_TYPE)
                        .navigation()
                    finish()
                }
            }
            EventBus.getDefault().post(HomeRefreshEvent(true))
            EventBus.getDefault().post(MainPopupEvent(true))
        }
    }

    //地区代码返回
    override fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>) {
        // A new adapter is built for every response. The click listener captures data.data, so
        // position indexes the same list the adapter shows. A pick updates the shown code and
        // phone_areacodeid, then closes the panel.
        val mLinearLayoutManager = LinearLayoutManager(this)
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        dialog_recycler.layoutManager = mLinearLayoutManager
        mAdapter = CountryCodeAdapter(R.layout.login_activity_country_item, data.data)
        dialog_recycler.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            type_text.text = data.data[position].code
            this.phone_areacodeid = data.data[position].id
            UtilHelper.isShow(this, place_layout, false)
        }
    }

    override fun bindWxOrQQPhone() {

    }

    /**
     * Loads the area codes; the list arrives in setCountryCodeData.
     */
    override fun startRequest() {
        mPresenter?.getCountryCode()
    }

    /**
     * Asks the platform for the user's profile. Each of onComplete, onError and onCancel stops the
     * loading dialog opened in click().
     */
    private fun authorization(share_media: SHARE_MEDIA) {
        UMShareAPI
            .get(this)
            .getPlatformInfo(this@LoginActivity, share_media, object : UMAuthListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                    LogUtil.d("Tovin", "onStart 授权开始")
                }

                // Saves openid, unionid, name and img in fields because setCheckeResult may later
                // pass them to the binding screen. If alias is null, alias.toString() sends the
                // text "null". A null openid is sent as an empty string.
                override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
                    LogUtil.d("Tovin", "onComplete 授权完成")
                    CustomProgressDialog.stopLoading()
                    val uid = map["uid"]
                    openid = map["openid"]
                    unionid = when(share_media){
                        SHARE_MEDIA.WEIXIN-> map["unionid"]
                        else -> map["openid"]
                    }
                    val expiration = map["expires_in"]
                    name = map["name"]
                    val gender = map["gender"]
                    img = map["iconurl"]
                    LogUtil.d("Tovin", "uid:$uid")
                    LogUtil.d("Tovin", "openid:$openid")
                    LogUtil.d("Tovin", "unionid:$unionid")
                    LogUtil.d("Tovin", "expires_in:$expiration")
                    LogUtil.d("Tovin", "name:$name")
                    LogUtil.d("Tovin", "gender:$gender")
                    LogUtil.d("Tovin", "iconurl:$img")
                    mPresenter?.checkBing(authorize, unionid!!, alias.toString(), "2", openid?:"")

                }

                override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                    LogUtil.d("Tovin", "onError 授权失败$throwable")
                    CustomProgressDialog.stopLoading()
                }

                override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                    LogUtil.d("Tovin", "onCancel 授权取消")
                    CustomProgressDialog.stopLoading()
                }
            })
    }

    /**
     * Also hands every result to UMShareAPI, so authorization started through it can receive the
     * result returned by the other app.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Stops the code countdown so it does not keep running after the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        count_down_button.cancel()
    }
}
