// Stand-in for the JiGuang junion content SDK (not served): the streams of a video, one per bitrate.
package cn.jiguang.junion.data.entity;

import java.util.List;

public class PlayUrlList {
    private List<Play> bitrates;
    private String logid;

    public List<Play> getBitrates() {
        return bitrates;
    }

    public String getLogid() {
        return logid;
    }
}
