/*
 * Shows the settings of one group: its notice, portrait and a switch for message notifications.
 * group_id and group_notice are filled from intent extras by the ARouter injector. The portrait
 * comes from the Rong group-info cache, with a bundled icon when nothing is cached. The
 * notification status is read asynchronously into status, and a click on the switch requests the
 * opposite value. The icon follows whatever status the server returns.
 */
package com.xf.activity.im.activity

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ViewUtils

import io.rong.imkit.RongIM
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

@Route(path = "/com/GroupSettingActivity")
class GroupSettingActivity : BaseShortActivity<EmptyPresenter>() {
    /**
     * Stays null until the first status query succeeds, and clicks on the switch are ignored until
     * then.
     */
    var status: Conversation.ConversationNotificationStatus? = null

    @JvmField
    var group_notice: String = ""

    @JvmField
    var group_id: String = ""

    override fun getLayoutId(): Int {
        return R.layout.im_group_setting_layout
    }

    override fun initUI() {
        initDefaultTitle(
            getString(R.string.im_group_setting_title),
            R.color.white,
            true,
            R.color.m_charcoal_grey,
            R.mipmap.icon_left_back
        )

        ViewUtils.setText(findViewById(R.id.tv_group_notice), group_notice)

        // A group missing from the local cache gets the default head icon and no URL load.
        val groupInfo = RongUserInfoManager.getInstance().getGroupInfo(group_id)

        if (null == groupInfo) {
            ViewUtils.setImageSrc(findViewById(R.id.iv_group_portrait), R.mipmap.im_group_head_icon)
        } else {
            ViewUtils.setImageLoadUrl(
                findViewById(R.id.iv_group_portrait),
                RongUserInfoManager.getInstance().getGroupInfo(group_id).portraitUri.toString()
            )
        }

        RongIM.getInstance().getConversationNotificationStatus(
            Conversation.ConversationType.GROUP,
            group_id,
            object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                override fun onSuccess(statusBack: Conversation.ConversationNotificationStatus) {
                    LogUtil.i("statusBack", statusBack.name)
                    status = statusBack
                    // NOTIFY shows icon_gb_group_news and any other status shows
                    // icon_kq_group_news. The toggle callback below uses the same mapping.
                    if (statusBack == Conversation.ConversationNotificationStatus.NOTIFY) {
                        //新消息提醒
                        ViewUtils.setImageSrc(findViewById(R.id.iv_group_news_switch), R.mipmap.icon_gb_group_news)
                    } else {
                        ViewUtils.setImageSrc(findViewById(R.id.iv_group_news_switch), R.mipmap.icon_kq_group_news)
                    }
                }

                // A failed query only logs, so status stays null and the switch remains inert.
                override fun onError(p0: RongIMClient.ErrorCode) {
                    LogUtil.i("statusBack3", p0.name + "\t")
                }
            })


    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_group_news_switch -> {
                //消息免打扰
                if (null == status) {
                    return
                }
                // The flipped value is only sent with the request. The icon changes only in
                // onSuccess, and status is then replaced by the returned value.
                val target =
                    if (status == Conversation.ConversationNotificationStatus.NOTIFY) Conversation.ConversationNotificationStatus.DO_NOT_DISTURB else Conversation.ConversationNotificationStatus.NOTIFY
                RongIM.getInstance().setConversationNotificationStatus(
                    Conversation.ConversationType.GROUP,
                    group_id,
                    target,
                    object :
                        RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        override fun onSuccess(statusBack: Conversation.ConversationNotificationStatus) {
                            LogUtil.i("statusBack1", statusBack.name + "\t" + group_id)
                            status = statusBack
                            if (statusBack == Conversation.ConversationNotificationStatus.NOTIFY) {
                                ViewUtils.setImageSrc(
                                    findViewById(R.id.iv_group_news_switch),
                                    R.mipmap.icon_gb_group_news
                                )
                            } else {
                                ViewUtils.setImageSrc(
                                    findViewById(R.id.iv_group_news_switch),
                                    R.mipmap.icon_kq_group_news
                                )
                            }
                        }

                        // On failure status and the icon keep their previous values.
                        override fun onError(p0: RongIMClient.ErrorCode) {
                            LogUtil.i("statusBack2", p0.name + "\t")
                        }
                    })
            }
        }
    }

}
