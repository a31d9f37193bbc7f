// Stand-in for the Polyv live SDK (not served): the channel and live session a room was opened for.
package com.easefun.polyv.livecommon.module.config;

public class PLVLiveChannelConfig {
    private final String channelId;
    private final String liveId;

    public PLVLiveChannelConfig(String channelId, String liveId) {
        this.channelId = channelId;
        this.liveId = liveId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getLiveId() {
        return liveId;
    }
}
