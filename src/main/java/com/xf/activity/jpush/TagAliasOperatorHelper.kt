package com.xf.activity.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import com.xf.activity.util.LogUtil

/**
 * Sends a push tag/alias request and logs its answer. Each request carries the caller's sequence
 * number, which comes back in the JPushMessage.
 */
class TagAliasOperatorHelper private constructor() {

    /**
     * action 2 replaces the device's alias and tags with those in the bean.
     */
    class TagAliasBean {
        var action: Int = 0
        var alias: String? = null
        var tags: Set<String>? = null
    }

    companion object {
        const val ACTION_SET = 2
        var sequence = 1
        private val instance = TagAliasOperatorHelper()
        fun getInstance() = instance
    }

    fun handleAction(context: Context, sequence: Int, tagAliasBean: TagAliasBean?) {
        if (tagAliasBean == null) return
        when (tagAliasBean.action) {
            ACTION_SET -> {
                tagAliasBean.alias?.let { JPushInterface.setAlias(context, sequence, it) }
                tagAliasBean.tags?.let { JPushInterface.setTags(context, sequence, it) }
            }
            else -> LogUtil.i("TagAliasOperatorHelper", "unsupported action ${tagAliasBean.action}")
        }
    }

    fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) = log("tags", jPushMessage)

    fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) = log("check tag", jPushMessage)

    fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) = log("alias", jPushMessage)

    private fun log(what: String, message: JPushMessage) {
        LogUtil.i("TagAliasOperatorHelper", "$what #${message.sequence} " + if (message.errorCode == 0) "ok" else "failed: ${message.errorCode}")
    }
}
