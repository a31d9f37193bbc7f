// Stand-in for the JPush Meizu channel plugin (not served); no Meizu push service runs here.
package cn.jpush.android.service;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

public class PluginMeizuPlatformsReceiver extends MzPushMessageReceiver {
}
