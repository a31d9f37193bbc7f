// Stand-in for the JPush SDK (not served): the app's push receiver. Dispatches what JPushInterface broadcasts;
// notification callbacks have no server to come from and can be invoked directly.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String operation = intent.getStringExtra(JPushInterface.EXTRA_OPERATION);
        if (operation == null) return;
        JPushMessage message = (JPushMessage) intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE);
        // In this stub no broadcast reaches onMessage or onCommandResult, which JPush calls for
        // custom messages and command results.
        switch (operation) {
            case JPushInterface.OP_REGISTER:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.OP_CONNECTED:
                // Always true in this stub; JPush also calls this with false when its connection
                // drops.
                onConnected(context, true);
                break;
            case JPushInterface.OP_TAG:
                onTagOperatorResult(context, message);
                break;
            case JPushInterface.OP_CHECK_TAG:
                onCheckTagOperatorResult(context, message);
                break;
            case JPushInterface.OP_ALIAS:
                onAliasOperatorResult(context, message);
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /** A button of a notification was tapped; the intent carries the button's extra. */
    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
