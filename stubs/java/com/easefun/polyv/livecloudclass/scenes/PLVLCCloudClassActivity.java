// Stand-in for the Polyv live SDK (not served): the cloud-class live room. With no live stream to show, the room
// is a plain screen naming the channel and viewer above the room's product list. The list is the app's own
// PLVLCProductFragment, found by name so the room still opens (without a list) in a build that leaves it out.
package com.easefun.polyv.livecloudclass.scenes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfig;
import com.easefun.polyv.livecommon.module.config.PLVLiveScene;
import com.easefun.polyv.livecommon.module.data.IPLVLiveRoomDataManager;
import com.easefun.polyv.livecommon.module.data.PLVLiveRoomDataManager;
import com.easefun.polyv.livecommon.module.utils.PLVLaunchResult;
import com.easefun.polyv.livescenes.config.PolyvLiveChannelType;

public class PLVLCCloudClassActivity extends FragmentActivity {
    private static final String EXTRA_CHANNEL_ID = "channelId";
    private static final String EXTRA_VIEWER_NAME = "viewerName";
    private static final String EXTRA_LIVE_ID = "liveId";
    private static final String PRODUCT_FRAGMENT = "com.easefun.polyv.livecloudclass.modules.product.PLVLCProductFragment";

    public static PLVLaunchResult launchLive(Activity activity, String channelId, PolyvLiveChannelType channelType,
                                             String viewerId, String viewerName, String viewerAvatar, String liveId) {
        if (activity == null || TextUtils.isEmpty(channelId) || TextUtils.isEmpty(viewerId) || TextUtils.isEmpty(viewerName)) {
            return PLVLaunchResult.error("频道号或观众信息为空，无法进入直播间");
        }
        if (!PLVLiveScene.isCloudClassSceneSupportType(channelType)) {
            return PLVLaunchResult.error("云课堂场景仅支持三分屏和纯视频频道类型");
        }
        activity.startActivity(new Intent(activity, PLVLCCloudClassActivity.class)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_VIEWER_NAME, viewerName)
                .putExtra(EXTRA_LIVE_ID, liveId));
        return PLVLaunchResult.success();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The room keeps no state across recreation; its fragment is built afresh with the room's data.
        super.onCreate(null);
        String channelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("直播间 " + channelId + " · " + getIntent().getStringExtra(EXTRA_VIEWER_NAME));
        root.addView(title);
        FrameLayout products = new FrameLayout(this);
        products.setId(View.generateViewId());
        root.addView(products, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        IPLVLiveRoomDataManager room = new PLVLiveRoomDataManager(new PLVLiveChannelConfig(channelId, getIntent().getStringExtra(EXTRA_LIVE_ID)));
        Fragment fragment;
        try {
            Class<?> type = Class.forName(PRODUCT_FRAGMENT);
            fragment = (Fragment) type.newInstance();
            type.getMethod("init", IPLVLiveRoomDataManager.class).invoke(fragment, room);
        } catch (ReflectiveOperationException e) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(products.getId(), fragment).commit();
    }
}
