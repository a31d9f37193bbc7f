// Replacement for GSYVideoPlayer (not served): what the shared media player reports to the player view that shows it.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();
    void onAutoCompletion();
    void onError(int what, int extra);
    void onBufferingUpdate(int percent);
    /** The media player was released under this view. */
    void onReleased();
}
