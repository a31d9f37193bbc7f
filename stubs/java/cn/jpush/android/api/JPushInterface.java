// Stand-in for the JPush SDK (not served): no push server. The registration id is a random id kept in the app's
// preferences; tag/alias state is kept there too, and each operation answers the app's JPushMessageReceiver (by a
// package-local broadcast) with success.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps registration, tag and alias state only in the app's own preferences, and answers init and
 * each tag and alias call right away with a broadcast to the app's package carrying error code 0;
 * in this stub nothing reaches a push server, unlike JPush, whose results arrive later from its
 * server and can carry failure codes.
 */
public class JPushInterface {
    /** Action the app's JPushMessageReceiver subscribes to in the manifest. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "operation";
    public static final String EXTRA_REGISTRATION_ID = "registrationId";
    public static final String EXTRA_MESSAGE = "message";
    public static final String OP_REGISTER = "register";
    public static final String OP_CONNECTED = "connected";
    public static final String OP_TAG = "tag";
    public static final String OP_CHECK_TAG = "checkTag";
    public static final String OP_ALIAS = "alias";

    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /** Tells the receiver its registration id and that it is connected. */
    public static void init(Context context) {
        deliver(context, new Intent().putExtra(EXTRA_OPERATION, OP_REGISTER).putExtra(EXTRA_REGISTRATION_ID, getRegistrationID(context)));
        deliver(context, new Intent().putExtra(EXTRA_OPERATION, OP_CONNECTED));
    }

    /**
     * In this stub the id is a random UUID made locally on the first call and kept in preferences,
     * unlike JPush, which returns the id its server assigned and an empty string before
     * registration.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registrationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registrationId", id).apply();
        }
        return id;
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }

    /** Opening statistics go to the push server, which the stand-in does not have; only logged. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        if (debugMode) Log.d("JPushInterface", "notification opened: " + msgId + " via " + whichPushSDK);
    }

    /** Launcher badges are vendor specific and not modelled; only logged. */
    public static void setBadgeNumber(Context context, int number) {
        if (debugMode) Log.d("JPushInterface", "badge: " + number);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        answerAlias(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        answerAlias(context, sequence, null);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", tags == null ? new HashSet<>() : new HashSet<>(tags)).apply();
        answerTags(context, sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove("tags").apply();
        answerTags(context, sequence);
    }

    public static void getAllTags(Context context, int sequence) {
        answerTags(context, sequence);
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        boolean bound = tags(context).contains(tag);
        deliver(context, new Intent().putExtra(EXTRA_OPERATION, OP_CHECK_TAG)
                .putExtra(EXTRA_MESSAGE, new JPushMessage(sequence, 0, null, tags(context), tag, bound)));
    }

    private static void answerAlias(Context context, int sequence, String alias) {
        deliver(context, new Intent().putExtra(EXTRA_OPERATION, OP_ALIAS)
                .putExtra(EXTRA_MESSAGE, new JPushMessage(sequence, 0, alias, null, null, false)));
    }

    private static void answerTags(Context context, int sequence) {
        deliver(context, new Intent().putExtra(EXTRA_OPERATION, OP_TAG)
                .putExtra(EXTRA_MESSAGE, new JPushMessage(sequence, 0, null, tags(context), null, false)));
    }

    private static Set<String> tags(Context context) {
        return new HashSet<>(prefs(context).getStringSet("tags", new HashSet<>()));
    }

    private static void deliver(Context context, Intent intent) {
        context.sendBroadcast(intent.setAction(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }
}
