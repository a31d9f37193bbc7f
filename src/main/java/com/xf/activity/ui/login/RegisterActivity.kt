/*
 * Registration screen that collects a phone number, password and SMS code, then registers and logs
 * the user in automatically. The presenter is created and attached in the initializer. Its
 * callbacks arrive in a fixed order: setRegisterData starts a login with the tel and pwd fields
 * stored by the register click, and setLoginData saves the session, sets push tags, posts refresh
 * events and leaves the screen. One shared TextWatcher reformats the phone as 3-4-4 groups and
 * enables the register button only when all three fields are filled and the agreement box is
 * checked. Location is requested on start and its result is sent as the address.
 */
package com.xf.activity.ui.login

import android.support.v7.widget.LinearLayoutManager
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
import com.xf.activity.mvp.contract.RegisterContract
import com.xf.activity.mvp.presenter.RegisterPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.CountryCodeAdapter
import com.xf.activity.util.CommonApiUtils
import com.xf.activity.util.LocationUtil
import com.xf.activity.util.LogUtil
import com.xf.activity.util.MD5
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import kotlinx.android.synthetic.main.activity_register.*

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.EasyPermissions

/**
 *@Description:注册页面
 **/
class RegisterActivity : BaseActivity<RegisterPresenter>(), RegisterContract.View {
    /**
     * Runs before initUI, so mPresenter is already attached when initUI asks it for country codes.
     */
    init {
        mPresenter = RegisterPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * 国家区号适配器
     */
    lateinit var mAdapter: CountryCodeAdapter
    /**
     * 国家id
     */
    var phoneId = 1

    /**
     * Starts false, so the first eye tap takes the else branch and masks the password; after each
     * tap the flag says which branch the next tap takes.
     */
    var isHidden: Boolean = false
    /**
     * tel and pwd stay null until the register button is tapped; the auto-login in setRegisterData
     * uses them with !!, so it relies on that click having run first.
     */
    var tel: String? = null
    var pwd: String? = null
    var address: String? = null
    var alias: String? = null
    /**
     * Filled from the login response's tag; a LinkedHashSet keeps insertion order and ignores a
     * tag that is added twice.
     */
    var tags: LinkedHashSet<String> = LinkedHashSet()

    /**
     * Starts a one-shot location fix and asks for location permission before wiring the inputs, so
     * an address may be ready by the time the user registers.
     */
    override fun initUI() {
        LocationUtil()
        LocationUtil.startOnceLocation()
        //设置权限
        addPermission()
        bar_title.text = "注册"
        et_tel.addTextChangedListener(textWatcher)
        et_pwd.addTextChangedListener(textWatcher)
        et_code.addTextChangedListener(textWatcher)
        mPresenter?.getCountryCode()
        //同意按钮点击事件
        user_protocol.setOnCheckedChangeListener { buttonView, isChecked ->
            val tel = et_tel.text.toString().trim { it <= ' ' }
            val pwd = et_pwd.text.toString().trim { it <= ' ' }
            val code = et_code.text.toString().trim { it <= ' ' }
            // The text watcher only fires on text changes, so toggling the agreement box has to
            // re-check the three fields itself; unchecking always disables registration.
            if (isChecked) {
                register_button.isEnabled = !(TextUtils.isEmpty(tel) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code))
            } else {
                register_button.isEnabled = false
            }
        }
        //设置不同文本颜色及点击事件
        TvUtils.create()
                .addSsb("我已阅读并同意蓝帆网校")
                .addSsbColorClick("用户协议", resources.getColor(R.color.m_red_one), object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mARouter.build("/com/AgreementActivity").withString("flag", "1").navigation()
                    }
                })
                .addSsb("”和“")
                .addSsbColorClick("隐私政策", resources.getColor(R.color.m_red_one), object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mARouter.build("/com/AgreementActivity").withString("flag", "4").navigation()
                    }
                })
                .addSsb("”")
                .showIn(tv_reg_yinsi)
    }

    /**
     * 获取定位权限
     */
    private fun addPermission() {
        if (!EasyPermissions.hasPermissions(this, *PermissionsUtil.getLocation())) {
            EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.reg_location_permission)
                    , requestCode, *PermissionsUtil.getLocation())
        }
    }

    /**
     * The one-shot location restarts each time the screen becomes visible again, in addition to
     * the call in initUI.
     */
    override fun onStart() {
        super.onStart()
        LocationUtil.startOnceLocation()
    }

    /**
     * All three fields share this watcher, so the phone formatting and the button check run
     * whenever any of them changes.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            //获取edittext用户输入的手机号
            val tel = et_tel.text.toString().trim { it <= ' ' }
            //获取密码
            val pwd = et_pwd.text.toString().trim { it <= ' ' }
            val code = et_code.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(tel)) {
                //手机号为空时隐藏删除按钮
                delete_btn.visibility = View.INVISIBLE
            } else {
                //手机号不为空时显示删除按钮
                delete_btn.visibility = View.VISIBLE
                //对号码进行格式化
                val sb = StringBuilder()
                // Builds the 3-4-4 layout, e.g. "13812345678": after "138" the next digit gives
                // "1381", length 4, so a space is inserted to make "138 1"; at length 9 ("138
                // 12345") another goes in, giving "138 1234 5678".
                for (i in 0 until tel.length) {
                    // Spaces at indexes 3 and 8 are the separators of already formatted text and
                    // are kept; a space anywhere else is dropped.
                    if (i != 3 && i != 8 && tel[i] == ' ') {
                        continue
                    } else {
                        sb.append(tel[i])
                        if (sb.length == 4 || sb.length == 9) {
                            //判断sb（将字符串变为字符）的长度是否等于4或9，等于时最后一个字符是否为空格，如果不是则插入一个空格
                            if (sb[sb.length - 1] != ' ') {
                                //最后一个字符不是空格则在其前插入空格
                                sb.insert(sb.length - 1, ' ')
                            }
                        }
                    }
                }
                // setText re-enters this watcher, and on that pass the formatted text equals tel,
                // so the comparison is what stops the recursion.
                if (sb.toString() != tel) {
                    //对比格式化后的字符串是否等于原手机号码，不等则更新
                    var index = start + 1
                    if (sb[start] == ' ') {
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
                    et_tel.setText(sb.toString())//对EditText赋值
                    et_tel.setSelection(index)//重新定位光标
                }
            }
            //三个输入框均不为空且勾选协议时，注册按钮可点击
            register_button.isEnabled = !(TextUtils.isEmpty(tel) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code))
                    && user_protocol.isChecked
        }

        override fun afterTextChanged(s: Editable) {}
    }

    override fun startRequest() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.agreement_button -> {
                //注册协议
                mARouter.build("/com/AgreementActivity").withString("flag", "1").navigation()
            }
            R.id.btn_back -> {
                finish()
            }
            // Clearing the field fires the watcher, which hides the delete button and disables
            // registration.
            R.id.cl_close_img -> {
                et_tel.setText("")
            }
            R.id.eye_button -> {
                //密码
                if (isHidden) {
                    //可见
                    et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    eye_button.setImageDrawable(resources.getDrawable(R.mipmap.icon_login_open))
                } else {
                    //隐藏
                    eye_button.setImageDrawable(resources.getDrawable(R.mipmap.icon_login_close))
                    et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                isHidden = !isHidden
                et_pwd.postInvalidate()
                //切换后将EditText光标置于末尾
                val charSequence = et_pwd.text
                // An EditText's text is an Editable, which is Spannable; the check only guards the
                // cast before moving the selection to the end.
                if (charSequence is Spannable) {
                    val spanText: Spannable = charSequence
                    Selection.setSelection(spanText, charSequence.length)
                }
            }
            R.id.left_layout -> {
                //软键盘修复Bug
                closeKeyBord(et_tel, this)
                //控制国家列表
                when (place_layout.visibility) {
                    View.VISIBLE -> {
                        UtilHelper.isShow(this, place_layout, false)
                    }

                    View.GONE -> {
                        UtilHelper.isShow(this, place_layout, true)
                    }
                }
            }
            R.id.register_button -> {
                //注册
                //去除号码中的所有空格
                tel = et_tel.text.toString().replace(" ", "")
                //去除密码中的空格
                pwd = et_pwd.text.toString().replace(" ", "")
                //去除验证码中的空格
                val code = et_code.text.toString().replace(" ", "")
                // Only the first failing rule shows a toast: length is checked before content, so
                // "abc123" gets the length message and "12345678" gets the needs-letters message.
                when {
                    //密码长度小于8或大于18
                    pwd!!.length < 8 || pwd!!.length > 18 -> ToastUtils.showCustomToast(getString(R.string.enter_password))
                    //密码全为数字时
                    UtilHelper.isNumber(pwd!!) -> ToastUtils.showCustomToast(getString(R.string.password_include_letters))
                    //密码全为字母
                    UtilHelper.isEnglish(pwd!!) -> ToastUtils.showCustomToast(getString(R.string.password_Include_number))
                    else -> {
                        //获取地址
                        address = if (!TextUtils.isEmpty(LocationUtil.getMLocation())) {
                            LocationUtil.getMLocation()
                        } else {
                            ""
                        }
                        // The password is sent as an MD5 hash, while pwd keeps the plain text so
                        // the later login can hash it again; the address is an empty string when
                        // no location was found.
                        mPresenter?.register(phoneId, tel!!, MD5.getMD5(pwd!!), code, address.toString())
                    }
                }
            }
            R.id.tv_close -> //关闭按钮
                UtilHelper.isShow(this, place_layout, false)
            R.id.count_down_button -> {
                //获取验证码
                //去除号码中的所有空格
                val tel = et_tel.text.toString().replace(" ", "")
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showCustomToast("请输入手机号")
                    return
                }
                count_down_button.start()
                // phoneId comes from the country picker and defaults to 1 until an item is chosen.
                mPresenter?.getCode(phoneId, tel, "1", "")
            }
            R.id.tv_xieyi -> {
                SPUtils.isLogin(true)
            }
        }

    }

    override fun showLoading() {
        CustomProgressDialog.showLoading(this, "正在注册中。。。")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Stops the progress dialog too, so an error never leaves the loading dialog showing.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun setRegisterData(data: BaseResponse<LoginBean>) {
        //注册成功后再登录
        ToastUtils.showCustomToast("注册成功")
        // Registration alone does not sign the user in; this login uses the stored tel and plain
        // pwd plus the JPush registration ID.
        mPresenter?.login("1", "1", JPushInterface.getRegistrationID(this), "2", "", tel!!, MD5.getMD5(pwd!!))
    }

    override fun setLoginData(data: BaseResponse<LoginBean>) {
        // Any other result leaves the screen open with no message.
        if (data.result == "1") {
            tags.add(data.data.tag!!)
            val beans = TagAliasOperatorHelper.TagAliasBean()
            beans.action = 2
            // The shared sequence is incremented before use, so each tag/alias action gets its own
            // number.
            TagAliasOperatorHelper.sequence++
            beans.alias = alias
            beans.tags = tags
            TagAliasOperatorHelper.getInstance().handleAction(applicationContext, TagAliasOperatorHelper.sequence, beans)
            //返回的用户id
            saveData("uid", data.data.uid!!)
            //保存登录状态为已登录
            saveData("login", true)
            saveData("tel", data.data.tel!!)
            saveData("sid", data.data.sid!!)
            // Runs only after uid, login flag, tel and sid have been saved.
            CommonApiUtils.submitVersion(mActivity!!)
            //登录成功
            UtilHelper.sendLogin(this)
            ImUtils.connect()
            JGUser.getInstance().login(data.data.name ?: "", data.data.img ?: "", data.data.tel
                    ?: "", data.data.uid!!)

            //登录成功  EventBus发送消息
            EventBus.getDefault().post(HomeRefreshEvent(true))
            // Both events go out before navigating so other screens can refresh with the new login
            // state.
            EventBus.getDefault().post(MainPopupEvent(true))
            mARouter.build("/com/MUserInfoActivity").withString("flag", "2").navigation()
            // Finishing after navigation means back from the user-info screen does not return to
            // registration.
            finish()
        }
    }

    override fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>) {
        //初始化列表
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        dialog_recycler.layoutManager = mLayoutManager
        // mAdapter is lateinit and only set here, so reading it before the country-code response
        // arrives throws.
        mAdapter = CountryCodeAdapter(R.layout.login_activity_country_item, data.data)
        dialog_recycler.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
        // The chosen item's id replaces phoneId, which both getCode and register send with the
        // number.
        mAdapter.setOnItemClickListener { _, _, position ->
            //列表点击事件
            type_text.text = data.data[position].code
            phoneId = data.data[position].id
            //关闭国家列表
            UtilHelper.isShow(this, place_layout, false)
            LogUtil.d("Xiaoming", phoneId.toString())
        }
    }

    override fun setCodeResult(data: BaseResponse<CodeCountDownBean>) {
        ToastUtils.showCustomToast("验证码发送成功")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the location client that initUI and onStart started.
        LocationUtil.destroyLocation()
    }
}
