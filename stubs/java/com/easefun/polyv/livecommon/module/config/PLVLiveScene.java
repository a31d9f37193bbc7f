// Stand-in for the Polyv live SDK (not served): which channel types each room scene shows: the cloud-class scene
// shows three-screen and video-only channels, the e-commerce scene video-only ones.
package com.easefun.polyv.livecommon.module.config;

import com.easefun.polyv.livescenes.config.PolyvLiveChannelType;

public class PLVLiveScene {
    public static boolean isCloudClassSceneSupportType(PolyvLiveChannelType type) {
        return type == PolyvLiveChannelType.PPT || type == PolyvLiveChannelType.ALONE;
    }

    public static boolean isLiveEcommerceSceneSupportType(PolyvLiveChannelType type) {
        return type == PolyvLiveChannelType.ALONE;
    }
}
