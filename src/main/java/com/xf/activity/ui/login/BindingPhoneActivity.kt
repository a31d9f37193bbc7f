/*
 * Lets the user attach a phone number to a third-party login: it collects the number and SMS code,
 * asks the presenter to bind them, and then either finishes the login or moves on to password
 * setup. Login details such as loginType, openid, name and img come in as intent extras in initUI
 * and are sent again with the bind request. The country list comes from startRequest, and choosing
 * an entry changes the area-code id used by both requests. One shared TextWatcher formats the
 * phone field and enables the confirm button.
 */
package com.xf.activity.ui.login

import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import cn.jiguang.junion.data.user.JGUser
import cn.jpush.android.api.JPushInterface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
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

import kotlinx.android.synthetic.main.login_activity_binding_phone.*

import org.greenrobot.eventbus.EventBus

class BindingPhoneActivity : BaseActivity<BindingPresenter>(), BindingContract.View {
    /**
     * Area-code id sent with every code and bind request; it starts at 1 and is replaced only when
     * the user picks an entry in the country list.
     */
    var phone_areacodeid =1
    var loginType: String? = null
    var openid: String? = null
    var name: String? = null
    var img: String? = null
    var alias: String? = null
    var baoshi: String? = null
    var tags: LinkedHashSet<String> = LinkedHashSet()
    lateinit var mAdapter: CountryCodeAdapter
    /**
     * tel and code are saved when confirm is pressed so the registration branch of setResultData
     * can pass them to the password screen.
     */
    var tel: String? = null
    var code: String? = null

    init {
        // The presenter is created and attached in the constructor, so it exists before initUI or
        // startRequest can use it.
        mPresenter = BindingPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title!!.setText("绑定手机号")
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

        // The same watcher is attached to both fields, so typing in either one runs the phone
        // formatting again and rechecks whether confirm can be enabled.
        et_tel!!.addTextChangedListener(textWatcher)
        et_code!!.addTextChangedListener(textWatcher)
    }

    override fun click(v: View) {
        when (v.id) {
            //返回
            R.id.back_img -> {
                finish()
            }
            //发送验证码
            R.id.code_button -> {
                // Spaces added by the formatter are removed, so "138 1234 5678" is sent as
                // 13812345678.
                val phone = et_tel!!.text.toString().replace(" ", "")
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCustomToast("请输入手机号")
                    return
                }
                // The countdown starts before the request; showError cancels it if the request
                // fails.
                count_down_button.start()
                // loginType must have arrived as an intent extra, or the !! throws here.
                mPresenter?.getCode(phone_areacodeid ,phone, "8", loginType!!)
            }
            //确定
            R.id.ensure_button -> {
                tel = et_tel!!.text.toString().replace(" ", "")
                code = et_code!!.text.toString().replace(" ", "")
                showLoading()
                // Missing openid, name or img become empty strings, but tel, code, loginType and
                // baoshi are forced with !!.
                mPresenter?.bindingPhone(phone_areacodeid, tel!!, code!!, loginType!!, baoshi!!,JPushInterface.getRegistrationID(this@BindingPhoneActivity),"2", openid?:"", name?: "", img?: "")
            }
            R.id.delete_btn -> {
                et_tel!!.setText("")
            }
            //切换国家区号
            R.id.left_layout -> {
                closeKeyBord(et_tel!!, this@BindingPhoneActivity)
                // This only toggles between VISIBLE and GONE; if the panel is INVISIBLE, nothing
                // happens.
                when (place_layout!!.visibility) {
                    View.VISIBLE -> UtilHelper.isShow(this@BindingPhoneActivity, place_layout!!, false)
                    View.GONE -> UtilHelper.isShow(this@BindingPhoneActivity, place_layout!!, true)
                }
            }
            //关闭
            R.id.foot_btn -> {
                UtilHelper.isShow(this@BindingPhoneActivity, place_layout!!, false)
            }
        }
    }

    override fun startRequest() {
        mPresenter?.getCountryCode()
    }

    override fun showLoading() {
        CustomProgressDialog.showLoading(this@BindingPhoneActivity, "正在绑定。。。")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        count_down_button.cancel()
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun setResultData(data: BaseResponse<LoginBean>) {
        // Type "1" means the bound account can log in now; any other type goes to password setup
        // with the collected values.
        when (data.type) {
            //登录
            "1" -> {
                ToastUtils.showCustomToast("登录成功", 80)
                tags.add((data.data.tag).toString())
                val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
                tagAliasBean.action = 2
                // The shared sequence is raised before handleAction so each tag/alias request gets
                // a new number.
                TagAliasOperatorHelper.sequence++
                tagAliasBean.alias = alias
                tagAliasBean.tags = tags

                TagAliasOperatorHelper.getInstance().handleAction(applicationContext, TagAliasOperatorHelper.sequence, tagAliasBean)

                saveData("uid",data.data!!.uid!!)
                saveData("login",true)
                saveData("tel",data.data!!.tel!!)
                saveData("sid",data.data!!.sid!!)
                UtilHelper.sendLogin(this@BindingPhoneActivity)
                //与极光im服务器进行连接
                ImUtils.connect()
                JGUser.getInstance().login(data.data.name ?: "", data.data.img ?: "", data.data.tel ?: "", data.data.uid!!)
                if ("1" == data.data.has_user_label) {
                    // has_user_label "1" goes to the main screen; any other value opens the
                    // study-plan setup. finish() does not stop the code, so both events below are
                    // still posted.
                    mARouter!!.build("/com/MainActivity").navigation()
                    finish()
                } else {
                    mARouter!!.build("/com/CustomizedStudyPlanOneActivity").withInt("fromType", CustomizedStudyPlanOneActivity.LOGIN_TYPE).navigation()
                    finish()
                }
                EventBus.getDefault().post(HomeRefreshEvent(true))
                EventBus.getDefault().post(MainPopupEvent(true))
            }
            //注册
            else -> {
                // This branch does not finish the activity, so the user can come back to it from
                // the password screen.
                mARouter!!.build("/com/BindingSetPwdActivity")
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

    override fun setRegisterResult(data: BaseResponse<LoginBean>) {

    }

    override fun setCodeResult(data: BaseResponse<CodeCountDownBean>) {
        ToastUtils.showCustomToast("验证码发送成功")
    }

    override fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>) {
        val linearLayoutManager = LinearLayoutManager(this@BindingPhoneActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        dialog_recycler!!.layoutManager = linearLayoutManager
        mAdapter = CountryCodeAdapter(R.layout.login_activity_country_item, data.data)
        dialog_recycler!!.adapter = mAdapter
        mAdapter.notifyDataSetChanged()

        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                type_text!!.text = data.data[position].code
                // The chosen entry's id replaces the area code for later requests, and its code
                // string updates the label.
                phone_areacodeid = data!!.data[position].id
                UtilHelper.isShow(this@BindingPhoneActivity, place_layout!!, false)

                LogUtil.d("Acheng", phone_areacodeid.toString())
            }
        })
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // et_tel is always read, even when the change happened in et_code, so formatting
            // follows the phone field only.
            val content = et_tel.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                delete_btn.visibility = View.INVISIBLE
            } else {
                delete_btn.visibility = View.VISIBLE
                // Format the number as "xxx xxxx xxxx"
                val sb = StringBuilder()
                for (i in 0 until content.length) {
                    // A space is kept only at content index 3 or 8, where the formatter puts one;
                    // spaces anywhere else are dropped. For "13812345678", a space is inserted
                    // when sb reaches 4 and 9 characters, giving "138 1234 5678".
                    if (i == 3 || i == 8 || content[i] != ' ') {
                        sb.append(content[i])
                        if ((sb.length == 4 || sb.length == 9) && sb[sb.length - 1] != ' ') {
                            sb.insert(sb.length - 1, ' ')
                        }
                    }
                }
                // Rewriting the text calls this watcher again, but on that pass sb equals content,
                // so the loop ends.
                if (sb.toString() != content) {
                    // Cursor fix: index starts just after the edited spot. If a space now sits at
                    // start, typing (before 0) jumps past it and deleting steps back before it.
                    // Deleting a non-space (before 1) leaves the cursor at start.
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
                    et_tel.setText(sb.toString())
                    et_tel.setSelection(index)
                }
            }

            // Confirm is enabled only when both the phone and the code fields have non-blank text.
            ensure_button.isEnabled = !TextUtils.isEmpty(content) && !TextUtils.isEmpty(et_code.text.toString().trim())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity_binding_phone
    }

}
