package com.xf.activity.im.push;

import android.content.Context;

import com.xf.activity.im.ImUtils;
import com.xf.activity.util.LogUtil;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * Hooks into Rong push notifications. Arrivals are left to default handling, while a tapped
 * group-chat notification opens that group's conversation screen directly.
 */
public class SealNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Returning false leaves the notification to the push SDK's own handling.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtil.INSTANCE.i("SealNotificationReceiverC",pushType.getName());
        // Only group conversations are handled here. Any other type returns false, so the SDK's
        // default click handling runs.
        if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.GROUP) {
            ImUtils.INSTANCE.startConversationGroupActivity(context,pushNotificationMessage.getTargetId(),"群聊");
            return true;
        }
        return false;
    }
}
