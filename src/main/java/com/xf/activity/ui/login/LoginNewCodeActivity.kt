/*
 * Runs the SMS-code login screen: ARouter fills the phone, area code and first-send result, and
 * initUI builds the header, starts a resend countdown and wires the code input and resend button
 * to LoginPresenter. Successful presenter replies come back through the LoginContract.View
 * callbacks setCodeResult and setLoginData. Failures arrive as EventBus events, so the activity
 * registers in initUI and unregisters in onDestroy. The countdown subscription in disposable and
 * the emptyTime counter are shared between these paths.
 */
package com.xf.activity.ui.login

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import cn.jiguang.junion.data.user.JGUser
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding2.view.RxView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.bean.event.CodeLoginErrorEvent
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
import com.xf.activity.util.NetworkUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.PhoneCode
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc   : 验证码登录界面
 */
class LoginNewCodeActivity : BaseActivity<LoginPresenter>(), LoginContract.View {

    //多个参数的时候用 @JvmField
    @JvmField
    @Autowired
    var phone: String? = ""   //验证码发送的手机号码

    @JvmField
    @Autowired
    var areaCode: String? = "" //区号

    @JvmField
    @Autowired
    var phone_areacodeid: Int? = 1 //区号ID

    @JvmField
    @Autowired
    var msg: String? = "" //验证码界面需要提示用户的信息(有可能是参数字段不正确)

    @JvmField
    @Autowired
    var result: String? = "1" //验证码结果 1成功 其他为验证码过期 0

    @JvmField
    @Autowired
    var countDownTime: String? = "0" //验证码过期剩余时间是多少秒


    override fun getLayoutId(): Int {
        return R.layout.activity_new_login_code
    }

    /**
     * The presenter is created and attached at construction, before initUI runs, so the input and
     * button listeners can call it right away.
     */
    init {
        mPresenter = LoginPresenter()
        mPresenter!!.attachView(this)
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        ViewUtils.visibility(false, findViewById(R.id.back_button), findViewById(R.id.bar_under_line))
                .setText(findViewById(R.id.bar_submit), getString(R.string.pwd_login))

        TvUtils.create()
                .addSsbSizeColorAndBold("输入验证码\n", UtilHelper.dip2px(mActivity, 24f), resources.getColor(R.color.c_33))
                .addSsb("验证码已发送至 $areaCode $phone")
                .addSsbColorClick(" 修改>", resources.getColor(R.color.m_red_one), object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                        finish()
                    }
                })
                .showIn(findViewById(R.id.tv_code_title))
        // The message passed in by the previous screen is shown once, on entry.
        if (!msg.isNullOrBlank()) {
            ToastUtils.showCustomToastLong(msg);
        }

        // With result "1" the full 60s countdown starts; with result "0" and countDownTime "25", a
        // 25s countdown resumes; with "0" the resend button is left as the layout defines it.
        if (result == "1") {
            countDownTime(60)
        } else if ((countDownTime?.toLong() ?: 0L) > 0L) {
            countDownTime(countDownTime?.toLong() ?: 0L)
        }

        findViewById<PhoneCode>(R.id.phoneCode).setOnInputListener(object : PhoneCode.OnInputListener {
            override fun onInput() {}

            override fun onSucess(codes: String) {
                // When offline, no request is sent and the typed code is cleared so the user can
                // type it again.
                if (!NetworkUtil.isNetworkAvailable(mActivity!!)) {
                    setErrorTip(getString(R.string.no_network_input))
                    findViewById<PhoneCode>(R.id.phoneCode).clearCode() //清除输入框
                    return
                }
                // A login attempt resets the counter to 0, so three more successful resends are
                // needed before setCodeResult shows the "wrong number?" tip.
                this@LoginNewCodeActivity.emptyTime = 0 //只要一登录请求之后 就重置
                mPresenter?.codeLogin(phone_areacodeid ?: 1, phone!!, codes, JPushInterface.getRegistrationID(mActivity), "2", "1")
            }

        })
        // throttleFirst drops further taps for 2 seconds. The button is disabled here and enabled
        // again either by the countdown's onComplete or by a fromType 2 error event.
        RxView.clicks(findViewById(R.id.sign_button)).throttleFirst(2, TimeUnit.SECONDS).subscribe(object : Consumer<Any> {
            override fun accept(t: Any) {
                mPresenter?.getCode(phone_areacodeid ?: 1, phone ?: "", "18", "", fromType = 2)
                val sign_button: com.deadline.statebutton.StateButton? = findViewById(R.id.sign_button)
                sign_button?.setEnabled(false)
            }
        })
        findViewById<PhoneCode>(R.id.phoneCode).showSoftInput()
    }

    //为记录请求验证码成功多少次，如果有3次以上登录失败，就给出对手机号码进行判断
    private var emptyTime = 1
    private fun setErrorTip(msg: String) {
        ViewUtils.setText(findViewById(R.id.tv_code_error_tip), msg)
                .visibility(findViewById(R.id.tv_code_error_tip), true)
    }

    /**
     * Holds the running countdown, set in onSubscribe, so error handling and onDestroy can cancel
     * it.
     */
    private var disposable: Disposable? = null


    /**
     * 获取验证码-是否成功
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginCodeErrorEvent(eventGet: GetLoginCodeErrorEvent) {
        // Only events with fromType 2, the value this screen passes to getCode, are handled; all
        // others are ignored.
        if (eventGet.isError && eventGet.fromType == 2) {
            ViewUtils.setText(findViewById(R.id.sign_button), "重新获取")
                    .setEnable(findViewById(R.id.sign_button), true)
            // Cancelling the countdown stops its onNext from overwriting the "重新获取" label and
            // disabling the button again.
            if (disposable != null && !disposable!!.isDisposed) {
                disposable?.dispose()
            }
            // Result "999" requires the image check; once it passes, the code is requested again
            // with the extra "1" argument.
            if (eventGet.result == "999") {
                DialogHelper.showVerifyImageDialog(mActivity!!, object : DialogHelper.VerifyImageListener {
                    override fun onSuccess() {
                        mPresenter?.getCode(phone_areacodeid ?: 1, phone ?: "", "18", "", "1", 2)
                        val sign_button: com.deadline.statebutton.StateButton? = findViewById(R.id.sign_button)
                        sign_button?.setEnabled(false)
                    }
                })
            } else {
                ToastUtils.showCustomToastLong(eventGet.msg);
            }
        }
    }

    /**
     * 验证码登录-是否成功
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCodeLoginErrorEvent(eventGet: CodeLoginErrorEvent) {
        if (eventGet.isError) {
            // Results "1000" and "1001" show the server message in a dialog and keep the typed
            // code; any other error clears the code and shows the inline tip.
            if (eventGet.result == "1000" ||
                    eventGet.result == "1001"
            ) {
                DialogHelper.pwdErrorDialog(mActivity!!, eventGet.msg)
            } else {
                //这时候把验证码界面清除
                findViewById<PhoneCode>(R.id.phoneCode).clearCode()
                setErrorTip("验证码错误，请重新输入")
            }
        }
    }

    override fun click(v: View) {
        //使用密码登录
        when (v.id) {
            // Switches to password login and closes this screen.
            R.id.tv_code_login -> {
                ARouter.getInstance().build("/com/LoginNewPwdActivity").navigation()
                finish()
            }
        }
    }

    override fun startRequest() {
    }

    override fun bindWxOrQQPhone() {
    }


    override fun setCheckeResult(data: BaseResponse<LoginBean>) {

    }

    /**
     * Only result "1" is handled here. It registers the push tag and alias, saves the session,
     * starts the post-login services, then routes by has_user_label.
     */
    override fun setLoginData(data: BaseResponse<LoginBean>) {
        if (data.result == "1") {
            ToastUtils.showCustomToast("登录成功", Gravity.BOTTOM)
            val tagNew: LinkedHashSet<String> = LinkedHashSet()
            tagNew.add(data.data.tag.toString() + "") //给极光添加新的tag标签
            val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
            tagAliasBean.action = 2
            // The shared sequence is incremented before use, so each tag/alias action gets its own
            // number.
            TagAliasOperatorHelper.sequence++
            tagAliasBean.alias = JPushInterface.getRegistrationID(this)
            tagAliasBean.tags = tagNew
            TagAliasOperatorHelper.getInstance().handleAction(applicationContext, TagAliasOperatorHelper.sequence, tagAliasBean)
            //保存登录信息
            saveData("uid", data.data.uid!!)
            saveData("login", true)
            saveData("tel", data.data.tel!!)
            saveData("sid", data.data.sid!!)
            saveData("company_manage", data.data.company_manage
                    ?: "0")  //判断是否为企业管理员
            CommonApiUtils.submitVersion(mActivity!!)
            UtilHelper.sendLogin(this)
            ImUtils.connect()

            JGUser.getInstance().login(data.data.name
                    ?: "", data.data.img ?: "", data.data.tel ?: "", data.data.uid!!)

            //当前用户是否已经完成兴趣选择   0 为否，1默认为已选择
            val has_user_label = data.data.has_user_label
            // Any value other than "1", including null, routes to the interest-selection flow.
            if (has_user_label != "1") {
                mARouter!!.build("/com/CustomizedStudyPlanOneActivity").withInt("fromType", CustomizedStudyPlanOneActivity.LOGIN_TYPE).navigation()
                finish()
            } else {
                mARouter!!.build("/com/MainActivity").navigation()
                finish()
            }
            // finish() does not end this method, so both events are still posted after navigation.
            EventBus.getDefault().post(HomeRefreshEvent(true))
            EventBus.getDefault().post(MainPopupEvent(true))


        }
    }

    override fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>) {
    }

    /**
     * Called after a code request succeeds: it shows any server message, counts the send and
     * restarts the 60s countdown.
     */
    override fun setCodeResult(data: BaseResponse<CodeCountDownBean>) {
        if (!data.message.isNullOrBlank()) {
            ToastUtils.showCustomToast(data.message);
        }

        // With the starting value 1, the first successful send makes it 2 and the second makes it
        // 3, which shows the tip; after a login attempt resets it to 0, it takes three sends.
        if (++emptyTime == 3) setErrorTip("手机号码是否有误？")
        //开启倒计时
        countDownTime(60)
    }

    //倒计时
    private fun countDownTime(count: Long) {
        // Emits 1..count, the first at once and then one per second, so for count 60 the label
        // reads 59s, 58s … 0s, and onComplete then re-enables the button.
        Observable.intervalRange(1, count, 0L, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                        // The button is disabled as soon as the countdown is subscribed, before
                        // the first tick.
                        ViewUtils.setEnable(findViewById(R.id.sign_button), false)
                    }

                    override fun onNext(aLong: Long) {
                        ViewUtils.setText(findViewById(R.id.sign_button), TextUtils.concat("重新获取(", Math.abs(aLong - count).toString(), "s)").toString())
                                .setEnable(findViewById(R.id.sign_button), false)
                    }

                    // Errors are swallowed, so the label and enabled state stay as they were.
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {
                        //倒计时结束 就恢复
                        ViewUtils.setText(findViewById(R.id.sign_button), "重新获取")
                                .setEnable(findViewById(R.id.sign_button), true)
                    }
                })
    }


    override fun showLoading() {
        CustomProgressDialog.showLoading(this, "正在登录。。。")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Besides the toast, the loading dialog is closed so it does not remain after a failed
     * request.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the countdown stops its callbacks from touching views after the activity is
        // destroyed.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        UtilHelper.unregisterEventBus(this)
    }


}
