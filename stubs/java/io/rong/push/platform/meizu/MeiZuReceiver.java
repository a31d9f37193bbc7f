// Stand-in for the RongCloud push SDK's Meizu channel receiver (not served); no Meizu push service runs here.
package io.rong.push.platform.meizu;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

public class MeiZuReceiver extends MzPushMessageReceiver {
}
