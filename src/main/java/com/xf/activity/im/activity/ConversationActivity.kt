/*
 * Opens a Rong IM conversation, by default a group chat, once a user id is stored, and finishes at
 * once otherwise. initUI resolves the conversation type and targetId from a push payload in the
 * "options" extra or from the intent URI, connects to IM, and then starts two group requests keyed
 * by targetId. The group-info callback fills the title and notice banner. The manager callback
 * stores the flag, configures plugins and only then adds the conversation fragment, so the
 * fragment exists only after that reply. Back presses from the key and the back button both go
 * through ActivityUtils.dealPushBack.
 */
package com.xf.activity.im.activity

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.HwPush
import com.xf.activity.bean.HwPushBean
import com.xf.activity.bean.ImGroupInfo
import com.xf.activity.im.ImUtils
import com.xf.activity.im.fragment.ConversationFragmentEx
import com.xf.activity.im.presenter.BaseIMPresenter
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ViewUtils

import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.model.Conversation

import java.util.Locale

import org.json.JSONException

class ConversationActivity : BaseActivity<EmptyPresenter>() {

    /**
     * 消息界面 Fragment
     */
    private var fragment: ConversationFragmentEx? = null

    /**
     * 标识会话类型
     */
    private var mConversationType: Conversation.ConversationType? = Conversation.ConversationType.GROUP
    /**
     * 标识会话 Id
     */
    private var targetId: String = ""
    /**
     * Holds the last non-blank group notice from dealGroupNotice and stays empty until then; it is
     * passed on when the settings screen opens.
     */
    private var group_notice: String = ""

    override fun getLayoutId(): Int {
        return R.layout.layout_conversation
    }

    override fun initUI() {
        // finish() only schedules closing, so initUI returns right after it.
        if (SPUtils.getUid().isNullOrBlank()) {
            finish()
            return
        }
        // A non-blank "title" query parameter replaces the default group-chat title, which is why
        // the !! below cannot meet null.
        if (intent.data?.getQueryParameter("title").isNullOrBlank()) {
            initDefaultTitle(
                getString(R.string.im_group_chatting),
                R.color.white,
                true,
                R.color.m_charcoal_grey,
                R.mipmap.icon_left_back
            )
        } else {
            initDefaultTitle(
                intent.data?.getQueryParameter("title")!!,
                R.color.white,
                true,
                R.color.m_charcoal_grey,
                R.mipmap.icon_left_back
            )
        }

        var isFromPush = false
        // The push path is taken only for a "rong" scheme URI whose "isFromPush" parameter is
        // present and equals "true".
        if (intent != null && intent.data != null && intent.data.scheme == "rong" && intent.data.getQueryParameter("isFromPush") != null) {
            //push 或通知过来
            isFromPush = intent.data.getQueryParameter("isFromPush") == "true"
            if (isFromPush) {
                val options =
                    intent.getStringExtra("options")
                try {
                    val hwPush = Gson().fromJson(options, HwPush::class.java)
                    if (null != hwPush) {
                        val hwPushBean = Gson().fromJson(hwPush.rc, HwPushBean::class.java)
                        LogUtil.o("options1", hwPushBean)
                        // A payload without a targetId resets isFromPush, so the plain URI parsing
                        // below still runs. A missing conversationType falls back to setValue(3).
                        if (!hwPushBean.targetId.isNullOrBlank()) {
                            targetId = hwPushBean.targetId!!
                            mConversationType =
                                Conversation.ConversationType.setValue(hwPushBean.conversationType?.toInt() ?: 3)
                        } else {
                            isFromPush = false
                        }
                    } else {
                        isFromPush = false
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
        if (!isFromPush && intent != null && intent.data != null) {
            if (!intent.data.lastPathSegment.isNullOrBlank()) {
                mConversationType =
                    intent.data.lastPathSegment?.toUpperCase(Locale.US)
                        ?.let { Conversation.ConversationType.valueOf(it) }
            }
            if (!intent.data.getQueryParameter("targetId").isNullOrBlank()) {
                targetId = intent.data.getQueryParameter("targetId").toString()
            }
        }

        LogUtil.i("myid", ImUtils.uidToIMUserAccount(SPUtils.getUid()))

        ViewUtils.setImageSrc(findViewById(R.id.bar_right_image), R.mipmap.im_sz_icon)

        //链接融云服务器
        ImUtils.connect()

        BaseIMPresenter.getGroupInfo(targetId, object : BaseIMPresenter.GroupInfoListener {
            override fun onGroupInfoResult(groupInfo: ImGroupInfo) {
                ViewUtils.setText(findViewById(R.id.bar_title), groupInfo.name)
                dealGroupNotice(groupInfo.notice, groupInfo.notice_time)
            }
        })

        // The fragment is added only from this callback, after dealGroupPlugin has run with the
        // same result.
        BaseIMPresenter.isGroupManager(targetId, SPUtils.getUid(), object : BaseIMPresenter.GroupManageListener {
            override fun manage(isManage: Boolean) {
                //保存本地群聊管理员身份 来决定聊天界面的扩展功能
                SPUtils.setGroupManage(targetId, isManage)
                ImUtils.dealGroupPlugin(isManage)
                enterFragment(mConversationType ?: Conversation.ConversationType.GROUP, targetId)
            }
        })

        findViewById<ImageView>(R.id.back_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityUtils.dealPushBack(mActivity)
            }
        })
    }

    override fun startRequest() {

    }

    /**
     * The settings screen receives group_notice as it is at click time, so it is empty if the
     * notice has not loaded yet.
     */
    override fun click(v: View) {
        when (v.id) {
            R.id.bar_right_image -> {
                ARouter.getInstance().build("/com/GroupSettingActivity")
                    .withString("group_id", targetId).withString("group_notice", group_notice).navigation()
            }
            R.id.view_group_notice -> {
                ViewUtils.visibility(findViewById(R.id.cl_group_notice), false)
            }
        }
    }

    /**
     * The banner shows when the stored time differs from notice_time or the shown flag is off.
     * Stored "t1" with incoming "t1" and the flag on stays hidden, while incoming "t2" shows it
     * again. Both values are then saved.
     */
    private fun dealGroupNotice(notice: String?, notice_time: String?) {
        if (notice.isNullOrBlank()) {
            return
        }
        group_notice = notice
        if (SPUtils.getGroupNoticeShowTime(targetId) != notice_time ||
            !SPUtils.getGroupNoticeShow(targetId)
        ) {
            ViewUtils.setText(findViewById(R.id.tv_group_notice), group_notice)
            ViewUtils.visibility(findViewById(R.id.cl_group_notice), true)

            SPUtils.setGroupNoticeShow(targetId, true)
            SPUtils.setGroupNoticeShowTime(targetId, notice_time ?: "")
        }
    }

    /**
     * 加载消息会话界面
     */
    private fun enterFragment(mConversationType: Conversation.ConversationType, targetId: String) {
        if (mConversationType == Conversation.ConversationType.GROUP) {
            // Group conversations clear the cached Rong user info before the fragment is built.
            RongUserInfoManager.getInstance().uninit()//清空缓存
        }
        fragment = ConversationFragmentEx.newInstance()
        val uri = Uri.parse("rong://com.xf.activity").buildUpon()
            .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
            .appendQueryParameter("targetId", targetId).build()
        fragment?.setUri(uri)
        val transition = supportFragmentManager.beginTransaction()
        transition.add(R.id.fl_content, fragment!!)
        // The add runs from an asynchronous callback, and commitAllowingStateLoss does not throw
        // if the activity state was already saved.
        transition.commitAllowingStateLoss()
    }

    fun showSoftInput() {
        // Does nothing until enterFragment has created the fragment.
        fragment?.rongExtension?.showSoftInput()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 拦截返回键实现逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.dealPushBack(mActivity)
            // Returning true consumes the back key, so the default finish in super never runs for
            // it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
