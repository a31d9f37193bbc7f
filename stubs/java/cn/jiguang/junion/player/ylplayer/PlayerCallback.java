// Stand-in for the JiGuang junion content SDK (not served): the events a Player reports.
package cn.jiguang.junion.player.ylplayer;

public interface PlayerCallback {
    void onPrepared();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra, String message);

    void onInfo(int what, int extra);

    void onVideoSizeChanged(int width, int height);
}
