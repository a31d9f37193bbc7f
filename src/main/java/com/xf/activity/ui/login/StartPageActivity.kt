/*
 * Splash screen that decides where a launch goes. initUI hides the toolbar and back button and
 * colours the status bar. If consent is not yet stored, it shows a privacy panel. Otherwise it
 * calls isToMain directly. Agreeing stores consent and then routes; refusing exits the process.
 * isToMain tries, in order: a JPush notification payload, a chat notification for one device
 * brand, a cached push conversation in SPUtils, and finally the guide, advertisement or main
 * screen, based on the stored isFirst and isToday values.
 */
package com.xf.activity.ui.login

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.google.gson.Gson
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.JPushNoticeBean
import com.xf.activity.bean.event.ApplicationEvent
import com.xf.activity.im.ImUtils
import com.xf.activity.jpush.JpushUtil
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.util.DateTimeUtil
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPKey
import com.xf.activity.util.SPUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import io.rong.imlib.model.Conversation

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class StartPageActivity : BaseActivity<HomePresenter>() {
    /**
     * This is the countdown handler's counter. Starting from 3, the third message brings it to
     * zero and calls isToMain.
     */
    private var defaultSecond = 3
    override fun startRequest() {
    }

    override fun initUI() {
        LogUtil.i("StartPageActivity1", "initUI")
        window.setBackgroundDrawable(null);
        findViewById<View>(R.id.status_bar_view).visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(findViewById<View>(R.id.status_bar_view), this)
        findViewById<Toolbar>(R.id.action_bar).visibility = View.GONE
        findViewById<View>(R.id.status_bar_view).setBackgroundColor(Color.parseColor("#DE1E1E"))
        findViewById<ImageView>(R.id.back_button).visibility = View.GONE
        findViewById<View>(R.id.bar_under_line).visibility = View.GONE

        // Until the user agrees, routing waits for the tv_i_know click. isToMain is reached only
        // from the else branch or from that click.
        if (!SPUtils.agreeYinSi) {
            TvUtils.create().addSsb("亲爱的用户，感谢您一直以来的支持！为了更好地保护您的权益，同时遵守相关监管要求，我们更新的").addSsbColorClick("《知行学苑隐私政策》", resources.getColor(R.color.m_red_one),
                    View.OnClickListener {
                        getMARouter().build("/com/AgreementActivity").withString("flag", "4").navigation()
                    }).addSsb(",特向您说明如下：\n\n").addSsb("1.为向您提供基本服务，我们会遵循正当、合法、必要的原则收集和使用必要的信息。\n\n").addSsb("2.基于您的授权我们可能会收集 使用您的位置和设备信息以便为您推荐周边的活动，您有权拒绝或取消授权。\n\n").addSsb("3.未经您的授权同意，我们不会将您的信息共享给第三方或用于您未授权的其他用途。\n\n").addSsb("4.您可以对上述信息进行访问、更正、删除、以及注销账户。\n\n").addSsb("5.为了提供分享功能，我们的产品集成友盟+SDK,SDK将采集您的设备标识和您需要分享的社交账号。\n\n").addSsb("6.自启动和关联启动说明\n[1]、为确保本应用外于关闭或后台运行状态下可正常接收到客户端推送的广播信息，本应用须使用(自启动)能力，将存在一定频率通过系统发送广播唤醒本应用自启动或关联启动行为，是因实现功能及服务所必要的。\n[2]、当您打开知行学苑app内容类推送消息，在征得您的明确同意后，会跳转知行学苑app打开相关内容。在未征得您同意的情况下，则不会有关联启动。\n[3]、当您打开知行学苑app内部下载的文件后，会关联启动第三方APP。\n\n").addSsb("知行学苑将为您提供更多的优质课程，为您的职业生涯提供更多的可能！").showIn(findViewById<TextView>(R.id.tv_yinsi_content))

            ViewUtils.visibility(findViewById<ConstraintLayout>(R.id.cl_yinsi), true)
        } else {
            ViewUtils.visibility(findViewById<ConstraintLayout>(R.id.cl_yinsi), false)
            isToMain()
        }

        // Consent is saved before isToMain runs, so the next launch takes the else branch above
        // and skips the panel.
        findViewById<TextView>(R.id.tv_i_know).setOnClickListener {
            EventBus.getDefault().post(ApplicationEvent(true))
            SPUtils.agreeYinSi = true
            ViewUtils.visibility(findViewById<ConstraintLayout>(R.id.cl_yinsi), false)
            isToMain()
        }

        findViewById<TextView>(R.id.tv_i_donot).setOnClickListener {
            System.exit(0)
        }
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun isUserLightMode(): Boolean {
        return false
    }
    /**
     * Fades start_layout from 40% to full opacity over 3 s. fillBefore and fillAfter keep the
     * start and end alpha applied outside the run.
     */
    private fun startAnimation() {
        var animation = AlphaAnimation(0.4f, 1.0f)
        animation.duration = 3000
        animation.fillAfter = true
        animation.fillBefore = true
        animation.repeatMode = Animation.REVERSE
        findViewById<LinearLayout>(R.id.start_layout).startAnimation(animation)
    }

    // 每秒倒计时一次，归零后跳转
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Each message decrements the counter. At zero, routing starts; otherwise what=1 is
            // re-sent one second later.
            defaultSecond--
            if (defaultSecond == 0) {
                isToMain()
            } else {
                this.sendEmptyMessageDelayed(1, 1000)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.login_activity_start_page
    }

    override fun click(v: View) {


    }
    private fun isToMain() {
        LogUtil.o("jpdata",intent?.data?.toString()?: "jpdata\t")

        // The payload comes from the intent data URI first. If that is blank, it is taken from the
        // JMessageExtra extra. A missing source yields an empty string.
        var jpushStr: String = if (intent?.data != null) {
            intent?.data.toString()
        } else {
            ""
        }
        if (jpushStr.isBlank()) {
            intent?.let {
                jpushStr = if (it.extras != null) {
                    it.extras?.getString("JMessageExtra") ?: ""
                } else {
                    ""
                }
            }
        }

        // A parse failure is swallowed, so the code falls through to the later checks. A parsed
        // payload short-circuits only if JpushUtil.jumpToActivity accepts its n_extras.param. In
        // that case the open is reported to JPush with msg_id and rom_type, using 0 when it is
        // absent.
        if (!jpushStr.isBlank()) {
            try {
                val data = Gson().fromJson(jpushStr, JPushNoticeBean::class.java)
                if (JpushUtil.jumpToActivity(data?.n_extras?.param)) {
                    JPushInterface.reportNotificationOpened(this, data?.msg_id?.toString(), (data?.rom_type)?.toByte() ?: 0)
                    finish()
                    return
                }
            } catch (e: Exception) {
            }
        }

        //通知栏消息跳转（OPPO）
        LogUtil.d("BRAND",Build.BRAND)
        if(Build.BRAND == "OPPO"){

            // The rc extra is read as JSON holding an int conversationType and a string targetId,
            // and these open that IM conversation.
            if (intent.extras!=null  && intent.extras?.getString("rc")!=null && !intent.extras?.getString("rc").isNullOrBlank()){
                val json = JSONObject(intent.extras?.getString("rc"))
                val conversationType = Conversation.ConversationType.setValue(json.getInt("conversationType"))
                val targetId = json.getString("targetId")
                ImUtils.startConversationActivity(getMActivity()!!, conversationType, targetId, "聊天")
                finish()
                return
            }
        }
        //通知栏消息跳转：读取缓存的推送会话信息，用后清除targetId
        var vivoPush_targetId = SPUtils[SPKey.RONG_VIVO_PUSH_TARGETID,""] as String
        // A cached target id is used only together with a stored conversation type above 0. The id
        // is cleared before navigating so the same notification is not replayed on the next
        // launch, while the type key is kept.
        if (!vivoPush_targetId.isBlank()){
            val conversationTypeInt = SPUtils[SPKey.RONG_VIVO_PUSH_CONVERSATION_TYPE,0] as Int

            if(conversationTypeInt > 0){

                SPUtils.put(SPKey.RONG_VIVO_PUSH_TARGETID,"")

                val conversationType = Conversation.ConversationType.setValue(SPUtils[SPKey.RONG_VIVO_PUSH_CONVERSATION_TYPE,0] as Int)
                ImUtils.startConversationActivity(getMActivity()!!, conversationType, vivoPush_targetId, "聊天")
                finish()
                return
            }
        }

        // An isFirst value other than "true" or empty counts as a returning user. "true" or empty
        // goes to /com/GuideActivity.
        if (getData("isFirst") != "true" && getData("isFirst") != "") {
            // The advertisement shows once per day. isToday is set to today before navigating, so
            // a second launch on the same day compares equal and opens /com/MainActivity.
            if (DateTimeUtil.GetToday() != getData("isToday")) {
                saveData("isToday", DateTimeUtil.GetToday())
                getMARouter().build("/com/AdvertisementActivity").navigation()
                finish()
            } else {
                getMARouter().build("/com/MainActivity").navigation()
                finish()
            }
        } else {
            getMARouter().build("/com/GuideActivity").navigation()
            finish()
        }

    }



}
