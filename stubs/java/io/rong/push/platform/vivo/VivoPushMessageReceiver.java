// Stand-in for the RongCloud push SDK's vivo channel receiver (not served); no vivo push service runs here.
package io.rong.push.platform.vivo;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
}
