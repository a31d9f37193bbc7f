/*
 * Receives Meizu push callbacks for the Rong push client and forwards each one to a JPush Meizu
 * receiver too, so both push services see the same registration and notification events. Every
 * override first calls the Rong superclass, then the JPush receiver, with the same arguments. The
 * message, arrival and click callbacks also log their payloads before forwarding.
 */
package com.xf.activity.im.push;

import android.content.Context;

import cn.jpush.android.service.PluginMeizuPlatformsReceiver;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.xf.activity.util.LogUtil;

import io.rong.push.platform.meizu.MeiZuReceiver;

public class MzReceiver extends MeiZuReceiver {
    /**
     * A single JPush receiver is created with this object and reused for every forwarded callback.
     */
    final PluginMeizuPlatformsReceiver jReceiver = new PluginMeizuPlatformsReceiver();

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        jReceiver.onRegister(context, s);
    }

    @Override
    public void onMessage(Context context, String s) {
        LogUtil.INSTANCE.o("onNotificationClickedO", s);
        super.onMessage(context, s);
        jReceiver.onMessage(context, s);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        super.onRegisterStatus(context, registerStatus);
        jReceiver.onRegisterStatus(context, registerStatus);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        LogUtil.INSTANCE.o("onNotificationClickedA", mzPushMessage);
        super.onNotificationArrived(context, mzPushMessage);
        jReceiver.onNotificationArrived(context, mzPushMessage);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        LogUtil.INSTANCE.o("onNotificationClickedM", mzPushMessage);
        super.onNotificationClicked(context, mzPushMessage);
        jReceiver.onNotificationClicked(context, mzPushMessage);
    }
}
