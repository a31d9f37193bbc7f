// Stand-in for the Polyv live SDK (not served): the e-commerce live room. With no live stream to show, the room
// is a plain screen naming the channel and viewer.
package com.easefun.polyv.liveecommerce.scenes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.easefun.polyv.livecommon.module.utils.PLVLaunchResult;

public class PLVECLiveEcommerceActivity extends Activity {
    private static final String EXTRA_CHANNEL_ID = "channelId";
    private static final String EXTRA_VIEWER_NAME = "viewerName";

    public static PLVLaunchResult launchLive(Activity activity, String channelId, String viewerId, String viewerName,
                                             String viewerAvatar, String liveId) {
        if (activity == null || TextUtils.isEmpty(channelId) || TextUtils.isEmpty(viewerId) || TextUtils.isEmpty(viewerName)) {
            return PLVLaunchResult.error("频道号或观众信息为空，无法进入直播间");
        }
        activity.startActivity(new Intent(activity, PLVECLiveEcommerceActivity.class)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_VIEWER_NAME, viewerName));
        return PLVLaunchResult.success();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("直播间 " + getIntent().getStringExtra(EXTRA_CHANNEL_ID) + " · " + getIntent().getStringExtra(EXTRA_VIEWER_NAME));
        setContentView(title);
    }
}
