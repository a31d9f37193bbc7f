// Stand-in for the JiGuang junion content SDK (not served): the content service is not reachable here, so a play
// URL request always ends in onError.
package cn.jiguang.junion.api;

import cn.jiguang.junion.data.entity.PlayUrlList;
import cn.jiguang.junion.data.net.DataCallback;

public class PlayApi {
    public static final PlayApi INSTANCE = new PlayApi();
    /** Error code of a request the content service could not answer. */
    public static final int CODE_NO_SERVICE = -1;

    public void requestPlayUrl(String videoId, int bitrate, DataCallback<PlayUrlList> callback) {
        if (callback != null) {
            callback.onError(CODE_NO_SERVICE, "no content service", "no play url for " + videoId);
        }
    }
}
