// Stand-in for the JiGuang junion content SDK (not served): the answer of a play URL lookup.
package cn.jiguang.junion.player.ylplayer;

import cn.jiguang.junion.data.entity.Play;

public interface UrlCallback {
    void onResult(Play play);

    void onError(String message);
}
