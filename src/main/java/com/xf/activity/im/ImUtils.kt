/*
 * Wraps the RongIM SDK for the app: it opens chat screens, connects and disconnects the current
 * user, maps app uids to IM account ids, sends course cards into group chats and swaps the chat
 * extension module. The no-argument connect() is the entry point; it asks BaseIMPresenter whether
 * the user may use IM, then checks the network and current status, and finally calls
 * connect(token). The IM token and uid kept in SPUtils are the shared state: logout() blanks the
 * token, so the next connect() has to fetch a new one from the server.
 */
package com.xf.activity.im

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.event.MNewsUnreadRefreshEvent
import com.xf.activity.im.cus_bean.CustomizeCourseLiveMessage
import com.xf.activity.im.cus_bean.CustomizeCourseMessage
import com.xf.activity.im.plugin.MyExtensionModule
import com.xf.activity.im.presenter.BaseIMPresenter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.MD5
import com.xf.activity.util.NetworkUtil
import com.xf.activity.util.SPUtils
import io.rong.imkit.DefaultExtensionModule
import io.rong.imkit.IExtensionModule
import io.rong.imkit.RongExtensionManager
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.push.RongPushClient
import org.greenrobot.eventbus.EventBus
import java.util.Locale

object ImUtils {
    /**
     * 启动指定聊天界面
     * @param context
     * @param conversationType  会话类型
     * @param targetId          目标 Id
     * @param title             聊天的标题
     */
    fun startConversationActivity(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        targetId: String?,
        title: String?
    ) {
        // A missing context, target id or type throws instead of returning silently, unlike the
        // two startConversation variants below.
        if (context == null || TextUtils.isEmpty(targetId) || conversationType == null) {
            throw IllegalArgumentException()
        }
        val uri =
            Uri.parse("rong://com.xf.activity").buildUpon().appendPath("conversation")
                .appendPath(conversationType.name.lowercase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build()
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * 根据群id和题目构建会话界面
     * @param context
     * @param groupId 群ID
     * @param groupTitle 额外显示的名称
     */
    fun startConversationGroupActivity(
        context: Context?,
        groupId: String?,
        groupTitle: String? = "群聊"
    ) {
        // A null context or blank group id is ignored, so callers need no checks of their own.
        if (context != null && !groupId.isNullOrBlank()) {
            RongIM.getInstance().startConversation(
                context,
                Conversation.ConversationType.GROUP,
                groupId,
                groupTitle,
                null
            )
        }
    }

    /**
     * 启动指定类型的会话界面
     * @param context
     * @param conversationType 会话类型
     * @param targetId
     */
    fun startConversationActivity2(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        targetId: String?,
        title: String? = "聊天"
    ) {
        // Unlike startConversationActivity, a null conversationType is not rejected here and is
        // passed straight to RongIM.
        if (context != null && !targetId.isNullOrBlank()) {
            RongIM.getInstance().startConversation(
                context,
                conversationType,
                targetId,
                title,
                null
            )
        }
    }

    fun connect() {
        // Without a logged-in uid, any existing IM session is torn down instead of connecting.
        if (!SPUtils.getUid().isNullOrBlank()) {
            //判断用户是否可以开通融云即时通讯功能
            BaseIMPresenter.isCanLink(object : BaseIMPresenter.LinkListener {
                override fun onIsLinkResult(link: Boolean?) {
                    if (link == true) {
                        // The network and status checks run only after the permission answer
                        // arrives, so an already connected client is never reconnected.
                        if (!NetworkUtil.isNetworkAvailable(MyApplication.context)) {
                            return
                        }
                        if (isOnline()) {
                            return
                        }
                        if (!SPUtils.getIMToken().isNullOrBlank()) {
                            connect(SPUtils.getIMToken())
                        } else {
                            // When no token is stored, one is requested first; the callback then
                            // connects with the token read again from SPUtils, not with its own
                            // argument.
                            BaseIMPresenter.getToken(object : EmptyTokenListener {
                                override fun getToken(token: String) {
                                    connect(SPUtils.getIMToken())
                                }
                            })
                        }
                    } else {
                        // A user who is not allowed IM but is still connected gets logged out.
                        if (isOnline()) {
                            logout()
                        }
                    }
                }

            })
        } else {
            logout()
        }
    }

    fun connect(token: String) {
        //建立与融云服务器的连接
        RongIM.connect(token, object : RongIMClient.ConnectCallback() {
            /*
     * 连接融云成功
     * @param userid 当前 token 对应的用户 id
     */
            override fun onSuccess(userid: String) {
                Log.i("RongIM", "Login onSuccess")
                // On every successful connection, listeners are told to refresh unread counts, and
                // the group list is loaded again.
                EventBus.getDefault().post(MNewsUnreadRefreshEvent(true))
                BaseIMPresenter.getMyGroups()
            }

            /*
     * 连接融云失败，Token 错误时重新获取 Token
     * @param errorCode 错误码
     */
            override fun onError(errorCode: RongIMClient.ConnectionErrorCode) {
                // Only a rejected token triggers a new token request; every other error code is
                // dropped here without a retry.
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                    BaseIMPresenter.getToken()
                }
            }

            override fun onDatabaseOpened(databaseOpenStatus: RongIMClient.DatabaseOpenStatus?) {
            }
        })
    }

    fun isOnline(): Boolean {
        // Only the CONNECTED state counts; connecting or suspended states return false, so
        // connect() may try again.
        return RongIM.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
    }

    fun logout() {
        LogUtil.i("logout", "logout")
        //退出融云
        SPUtils.saveIMToken("")
        RongPushClient.clearAllNotifications(MyApplication.context)
        RongIM.getInstance().logout()
    }

    //服务器返回的imToken为Empty
    interface EmptyTokenListener {
        /**
         * getToken is called once the server has returned a token after the stored one was empty.
         */
        fun getToken(token: String)
    }

    /**
     *  根据uid获取融云的im_user_account
     */
    fun uidToIMUserAccount(uid: String?): String {
        // A null or blank uid maps to an empty account rather than a malformed one.
        if(uid.isNullOrBlank()){
            return ""
        }
        // Uid "123" becomes "123_" followed by the MD5 of "123"; imUserAccountToUid reverses this.
        return uid + "_" + MD5.getMD5(uid!!)
    }

    /**
     *  根据融云的im_user_account获取uid
     */
    fun imUserAccountToUid(imUserAccount: String?): String {
        if(imUserAccount != null && imUserAccount.contains("_")){
            // Only the text before the first underscore is returned: "123_ab_c" gives "123", and a
            // value with no underscore gives "".
            return imUserAccount.split("_")[0]
        }
        return ""
    }

    /**
     * 给群聊中发送课程消息
     * [id] 课程ID（视频ID、音频ID、文章ID、活动ID）
     * [imageUrl] 图片地址（视频封面、音频封面、文章封面、活动图片）
     * [title] 标题（视频标题、音频标题、文章标题、活动标题）
     * [type] 1：视频'2：音频'3：文章'4：活动'5：直播
     * [course_position] 课程位置
     */
    fun sendCourseMessageToGroup(gid:String?, id:String?, imageUrl:String?, title:String?,
                                 type:Int, callback: IRongCallback.ISendMessageCallback? = null,
                                 course_position: String? = "1"
    ){
        // Without a group id or course id, nothing is sent and the callback is never invoked.
        if (gid.isNullOrBlank() || id.isNullOrBlank()) {
            return
        }
        // The prefixed text is passed as the push content, for example type 1 with title "Intro"
        // gives "[视频] Intro". Unknown types send the bare title.
        val typeStr = when (type) {
            1 -> {
                "[视频] " + title
            }
            2 -> {
                "[音频] " + title
            }
            3 -> {
                "[文章] " + title
            }
            4 -> {
                "[活动] " + title
            }
            5 -> {
                "[直播] " + title
            }
            else -> {
                "" + title
            }
        }
        RongIM.getInstance().sendMessage(
            Message.obtain(
                gid, Conversation.ConversationType.GROUP,
                CustomizeCourseMessage(
                    id,
                    imageUrl, title, type, SPUtils.getUid(),
                    course_position
                )
            ), typeStr, "", callback
        )
    }

    /**
     * 给群聊中发送课程直播消息，num 或 live_status 为空时消息内容为空
     * [type] 1：直播'2：训练营
     */
    fun sendCoursLiveMessageToGroup(
        gid: String?, id: String?, imageUrl: String?, title: String?,
        type: String?, num: Int?, live_status: Int?, time: String?,
        avatar: String?, callback: IRongCallback.ISendMessageCallback? = null,
        course_position: String? = "1"
    ) {
        if (gid.isNullOrBlank() || id.isNullOrBlank()) {
            return
        }
        // Here type is a string, so "1" matches but the number 1 would fall through to the bare
        // title.
        val typeStr = when (type) {
            "1" -> {
                "[直播] " + title
            }
            "2" -> {
                "[训练营] " + title
            }
            else -> {
                "" + title
            }
        }
        RongIM.getInstance().sendMessage(
            Message.obtain(
                gid, Conversation.ConversationType.GROUP,
                if (num != null && live_status != null) CustomizeCourseLiveMessage(
                    id,
                    imageUrl, type, num, live_status, title, time, avatar
                ) else null
            ), typeStr, "", callback
        )
    }


    fun dealGroupPlugin(isShowSendCourse:Boolean?=true) {
        var pluginModule: IExtensionModule? = null
        // Only the first DefaultExtensionModule found is replaced; the break stops the search
        // there.
        for (pModule in RongExtensionManager.getInstance().extensionModules) {
            if (pModule is DefaultExtensionModule) {
                pluginModule = pModule
                break
            }
        }
        // If no DefaultExtensionModule is registered, the module list stays unchanged and
        // isShowSendCourse has no effect.
        if (pluginModule != null) {
            RongExtensionManager.getInstance().unregisterExtensionModule(pluginModule)
            RongExtensionManager.getInstance().registerExtensionModule(MyExtensionModule(isShowSendCourse))
        }
    }
}
