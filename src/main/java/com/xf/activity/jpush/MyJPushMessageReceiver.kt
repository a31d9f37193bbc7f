package com.xf.activity.jpush

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.content.LocalBroadcastManager

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.JPushBean
import com.xf.activity.util.BadgeUtils
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils

import org.json.JSONException
import org.json.JSONObject

class MyJPushMessageReceiver : JPushMessageReceiver() {
    private val TAG = "MyJPushMessageReceiver"
    /**
     * Holds the bean from the most recent notification; both the arrived and opened callbacks
     * overwrite it.
     */
    var jpushBean: JPushBean? = null
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        LogUtil.json("MyJPushMessageReceiver", customMessage.toString())
        processCustomMessage(context, customMessage)
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        LogUtil.d("MyJPushMessageReceiver", "通知接收到了")

        // Unread counter in SPUtils "msgNum": a stored value of 0 or below restarts at 1,
        // otherwise it goes up by one, e.g. -2 becomes 1 and 3 becomes 4.
        if (SPUtils.get("msgNum", 0)!! as Int <= 0) {
            SPUtils.put("msgNum", 1)
        } else {
            SPUtils.put("msgNum", SPUtils.get("msgNum", 0) as Int + 1)
        }
        // Lowercased so any casing of the brand matches "xiaomi". That branch always sets the
        // badge to 1, while other brands show the full "msgNum" count.
        val brand = Build.BRAND.toLowerCase()
        when (brand) {
            "xiaomi" ->
                //小米
                JPushInterface.setBadgeNumber(MyApplication.getContext(), 1)
            else
            ->// 其他
                BadgeUtils.setCount(SPUtils.get("msgNum", 0) as Int, MyApplication.getContext())
        }

        // parseParam returns null when the extras are empty or have no "param" object.
        val jsonObj = parseParam(message.notificationExtras)
        if (jsonObj != null) {

            val gson = Gson()
            val type = object : TypeToken<JPushBean>() {

            }.type
            jpushBean = gson.fromJson(jsonObj!!.toString(), type)
        }
        LogUtil.d("MyJPushMessageReceiver", "消息类型：" + jpushBean?.jumpType)

        // Only a logged-in user with leixin "1" gets a broadcast, with action "/com/LoginActivity"
        // and the title and content extras.
        if (SPUtils.getLogin("login")) {
            when (jpushBean?.leixin) {
                "1" -> {
                    val intent = Intent()
                    intent.action = "/com/LoginActivity"
                    intent.putExtra("title", jpushBean?.title)
                    intent.putExtra("content", jpushBean?.content)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
            }
        }
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        LogUtil.d("MyJPushMessageReceiver", "点击了通知")
        LogUtil.o("SealNotificationReceiverVJ", message)

        // Opening a notification lowers "msgNum" by one but never below 0, e.g. 3 becomes 2 and 0
        // stays 0.
        if (SPUtils.get("msgNum", 0)!! as Int <= 0) {
            SPUtils.put("msgNum", 0)
        } else {
            SPUtils.put("msgNum", SPUtils.get("msgNum", 0) as Int - 1)
        }
        BadgeUtils.setCount(SPUtils.get("msgNum", 0) as Int, MyApplication.getContext())
        val jsonObj = parseParam(message.notificationExtras)
        if (jsonObj != null) {
            val gson = Gson()
            val type = object : TypeToken<JPushBean>() {

            }.type
            jpushBean = gson.fromJson(jsonObj!!.toString(), type)
        }
        JpushUtil.jumpToActivity(jpushBean)
    }


    /**
     * 用户点击通知栏按钮时回调
     *
     * @param context   Context
     * @param intent    携带的信息
     */
    override fun onMultiActionClicked(context: Context, intent: Intent) {
        LogUtil.d(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮")
        // The extra key is matched exactly as spelled. getExtras()!! throws if the intent carries
        // no extras.
        val nActionExtra = intent.getExtras()!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (null == nActionExtra) {
            LogUtil.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            return
        }
        when (nActionExtra) {
            "my_extra1" -> LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一")
            "my_extra2" -> LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二")
            "my_extra3" -> LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三")
            else -> LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义")
        }
    }

    /**
     * 自定义消息
     * @param context   Context
     * @param customMessage   bean
     */
    private fun processCustomMessage(context: Context, customMessage: CustomMessage) {
        LogUtil.json("MyJPushMessageReceiver",customMessage.toString())
    }

    private fun parseParam(extras: String?): JSONObject? {
        return try {
            JSONObject(extras ?: "").optJSONObject("param")
        } catch (e: JSONException) {
            null
        }
    }

    override fun onNotifyMessageDismiss(context: Context, message: NotificationMessage) {
        //通知被清除
        LogUtil.d(TAG, "[onNotifyMessageDismiss] $message")
    }

    override fun onRegister(context: Context, registrationId: String) {
        //registrationId  极光推送用于区分设备的id
        LogUtil.d(TAG, "[onRegister] $registrationId")
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        //jpush sdk 与 jpush server 的连接状态发生变化时。
        LogUtil.d(TAG, "[onConnected] $isConnected")

    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        //cmdMessage  jpush内部消息
        LogUtil.d(TAG, "[onCommandResult] $cmdMessage")
    }
    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        // The helper handles the result before the base class does.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context,jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context,jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context,jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage)
    }
}
