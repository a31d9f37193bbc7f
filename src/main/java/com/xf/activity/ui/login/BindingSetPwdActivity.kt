/*
 * Collects a password to finish a phone registration that another screen started, using the values
 * the launching Intent passed in. initUI copies those extras into fields. When the confirm button
 * passes local password checks, the fields go to BindingPresenter.registerPhone together with the
 * JPush registration ID. The confirm button's enabled state is kept in step by both the agreement
 * checkbox listener and the text watcher. A successful result arrives in setRegisterResult, which
 * sets push tags, stores session values, connects IM, reports the user, opens the next screen and
 * posts refresh events.
 */
package com.xf.activity.ui.login

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import cn.jiguang.junion.data.user.JGUser
import cn.jpush.android.api.JPushInterface
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.bean.event.MainPopupEvent
import com.xf.activity.im.ImUtils
import com.xf.activity.jpush.TagAliasOperatorHelper
import com.xf.activity.mvp.contract.BindingContract
import com.xf.activity.mvp.presenter.BindingPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.CountryCodeAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.login_activity_binding_set_password.*
import org.greenrobot.eventbus.EventBus

class BindingSetPwdActivity : BaseActivity<BindingPresenter?>(), BindingContract.View {

    /**
     * Toggled on every eye-button click. When true, the next click shows plain text and the
     * open-eye icon; when false, it applies password masking and the closed-eye icon.
     */
    var isHidden: Boolean = false
    var code: String? = null
    var tel: String? = null
    var loginType: String? = null
    var baoshi: String? = null
    var openid: String? = null
    var name: String? = null
    var img: String? = null
    var alias: String? = null
    /**
     * Defaults to 1 and is replaced only if the Intent carries a phoneId extra; it is passed as
     * the first argument of registerPhone.
     */
    var phoneid: Int = 1
    /**
     * Because this is a set, a tag already added by an earlier registration result is not stored
     * twice; the whole set is handed to the push tag operation in setRegisterResult.
     */
    var tags: LinkedHashSet<String> = LinkedHashSet()
    lateinit var mAdapter: CountryCodeAdapter
    /**
     * Runs at construction, so the presenter exists and holds this view before initUI or any click
     * can use it.
     */
    init {
        mPresenter = BindingPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = "设置密码"
        // Each extra is read only when present, so a missing one leaves its field at the default:
        // null, or 1 for phoneid.
        if (intent.hasExtra("phoneId")) {
            phoneid = intent.getIntExtra("phoneId", 1)
        }
        if (intent.hasExtra("code")) {
            code = intent.getStringExtra("code")
        }
        if (intent.hasExtra("tel")) {
            tel = intent.getStringExtra("tel")
        }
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

        et_pwd.addTextChangedListener(textWatcher)
        // Checking the agreement enables confirm only if the trimmed password is non-empty, and
        // unchecking always disables it. The text watcher applies the same rule while typing, so
        // the order of the two actions does not matter.
        user_protocol.setOnCheckedChangeListener { buttonView, isChecked ->
            var currentPwd = et_pwd.text.toString().trim()
            if (isChecked) {
                ensure_button.isEnabled = !TextUtils.isEmpty(currentPwd)
            } else {
                ensure_button.isEnabled = false
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity_binding_set_password
    }

    override fun startRequest() {

    }


    override fun click(v: View) {

        when (v.id) {
            R.id.ensure_button -> {
                // All spaces are removed, not just trimmed. For example, "abcd 1234" becomes
                // "abcd1234" (length 8) and passes the 8–18 length check, while "abc1234" (length
                // 7) is rejected.
                val pwd: String = et_pwd.text.toString().replace(" ", "")

                if (pwd.isEmpty() || pwd.length < 8 || pwd.length > 18) {
                    ToastUtils.showCustomToast(getString(R.string.enter_password))
                    return
                }
                // The two UtilHelper checks run only after the length check passes; each failure
                // shows its own message and returns before any request is made.
                if (UtilHelper.isNumber(pwd)) {
                    ToastUtils.showCustomToast(getString(R.string.password_include_letters))
                    return
                }
                if (UtilHelper.isEnglish(pwd)) {
                    ToastUtils.showCustomToast(getString(R.string.password_Include_number))
                    return
                }
                CustomProgressDialog.showLoading(this, "正在加载中。。。")
                // tel, code, loginType and baoshi are force-unwrapped here, so they must have been
                // supplied as extras. A failure comes back through showError, which stops the
                // loading dialog started just above.
                mPresenter?.registerPhone(phoneid,tel!!,pwd,code!!,loginType!!,baoshi!!, JPushInterface.getRegistrationID(this),"2",img,name,openid)

            }

            R.id.agreement_button -> {
                getMARouter().build("/com/AgreementActivity").withString("flag", "1").navigation()
            }

            R.id.eye_button -> {
                if (isHidden) {
                    et_pwd.transformationMethod = HideReturnsTransformationMethod
                        .getInstance()
                    eye_button.setImageDrawable(resources.getDrawable(R.mipmap.icon_login_open))
                } else {
                    eye_button.setImageDrawable(resources.getDrawable(R.mipmap.icon_login_close))
                    et_pwd.transformationMethod = PasswordTransformationMethod
                        .getInstance()
                }
                isHidden = !isHidden
                et_pwd.postInvalidate()
                // After the transformation is switched, the cursor is set to the end of the
                // current text whenever that text is Spannable.
                val spanText = et_pwd.text
                if (spanText is Spannable) {
                    Selection.setSelection(spanText, spanText.length)
                }
            }

            R.id.bar_iv_back -> {
                finish()
            }
            else -> {
            }
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Enables confirm on any non-blank input while the agreement is checked; the length and
        // character rules are checked only on click.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val pwd = et_pwd.text.toString().trim()
            ensure_button.isEnabled = user_protocol.isChecked && !TextUtils.isEmpty(pwd)
        }

        override fun afterTextChanged(s: Editable) {


        }

    }

    override fun showLoading() {
        CustomProgressDialog.showLoading(this, "正在加载中。。。")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Stops the loading dialog shown before registerPhone, then shows the message passed in.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)

    }

    override fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>) {

    }

    override fun setResultData(data: BaseResponse<LoginBean>) {

    }

    override fun setCodeResult(data: BaseResponse<CodeCountDownBean>) {
    }

    /**
     * data.data must be non-null here, and uid, tel and sid are force-unwrapped before they are
     * saved.
     */
    override fun setRegisterResult(data: BaseResponse<LoginBean>) {
        LogUtil.d("Acheng", data.data.toString())
        ToastUtils.showCustomToast("登录成功", 80)
        //将alias和tags分别传入到 TagAliasOperatorHelper 的 TagAliasBean 中
        tags.add(data.data.tag.toString())
        val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
        // Action 2 plus a freshly incremented shared sequence number identify this request to
        // TagAliasOperatorHelper, so the sequence is bumped before it is passed to handleAction.
        tagAliasBean.action = 2
        TagAliasOperatorHelper.sequence++
        tagAliasBean.alias = alias
        tagAliasBean.tags = tags
        TagAliasOperatorHelper.getInstance().handleAction(applicationContext,
            TagAliasOperatorHelper.sequence,
            tagAliasBean
        )
        // These values are written before UtilHelper.sendLogin and ImUtils.connect run, so they
        // are already stored when those calls execute.
        saveData("uid", data.data.uid!!)
        saveData("login", true)
        saveData("tel", data.data.tel!!)
        saveData("sid", data.data.sid!!)
        UtilHelper.sendLogin(this)
        ImUtils.connect()
        //极光联盟信息上报
        JGUser.getInstance().login(
            data.data.name ?: "", data.data.img ?: "", data.data.tel ?: "",
            data.data.uid!!
        )
        // Any has_user_label other than the string "1", including null, opens the study plan
        // screen with LOGIN_TYPE; only "1" opens MainActivity.
        if (!("1" == data.data.has_user_label)){
            getMARouter().build("/com/CustomizedStudyPlanOneActivity").withInt("fromType", CustomizedStudyPlanOneActivity.LOGIN_TYPE).navigation()
            finish()
        }else{
            getMARouter().build("/com/MainActivity").navigation()
            finish()
            
        }
        // finish() does not stop this method, so both events are still posted after either
        // navigation.
        EventBus.getDefault().post(HomeRefreshEvent(true))
        EventBus.getDefault().post(MainPopupEvent(true))


    }

}
