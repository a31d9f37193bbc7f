// Stand-in for the JiGuang junion content SDK (not served): the player interface that the project's
// MediaPlayerWrapper and ExoPlayerWrapper implement. The two name five calls differently (setSpeed/setSpeed2,
// setLooping/setLooping2, setCallback/setListener, selectResolution/switchTrack,
// getVideoResolutions/getTrackResolutions); each name of a pair forwards to the other, so either works on both.
package cn.jiguang.junion.player.ylplayer;

import android.view.Surface;

import java.util.ArrayList;

public interface Player {
    void setDataSource(String url);

    void setSurface(Surface surface);

    void prepare();

    void start();

    void pause();

    void stop();

    void seekTo(long msec);

    void reset();

    void release();

    boolean isLooping();

    void setVolume(float left, float right);

    long getCurrentPosition();

    long getDuration();

    int[] getVideoSize();

    default void setSpeed(float speed) { setSpeed2(speed); }

    default void setSpeed2(float speed) { setSpeed(speed); }

    default void setLooping(boolean looping) { setLooping2(looping); }

    default void setLooping2(boolean looping) { setLooping(looping); }

    default void setCallback(PlayerCallback callback) { setListener(callback); }

    default void setListener(PlayerCallback callback) { setCallback(callback); }

    default void selectResolution(int width, int height) { switchTrack(width, height); }

    default void switchTrack(int width, int height) { selectResolution(width, height); }

    default ArrayList<int[]> getVideoResolutions() { return getTrackResolutions(); }

    default ArrayList<int[]> getTrackResolutions() { return getVideoResolutions(); }
}
