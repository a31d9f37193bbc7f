// Stand-in for the JPush vivo channel plugin (not served); no vivo push service runs here.
package cn.jpush.android.service;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PluginVivoMessageReceiver extends OpenClientPushMessageReceiver {
}
