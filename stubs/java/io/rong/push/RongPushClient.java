// Stand-in for the RongCloud push SDK (not served): notification housekeeping and push conversation types.
package io.rong.push;

import android.app.NotificationManager;
import android.content.Context;

public class RongPushClient {
    public enum ConversationType { PRIVATE, GROUP, SYSTEM }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }
}
