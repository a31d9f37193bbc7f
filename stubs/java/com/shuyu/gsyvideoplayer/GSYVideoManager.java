// Replacement for GSYVideoPlayer (not served): the one app-wide android.media.MediaPlayer that player views share
// (a view and its fullscreen copy show the same playback), and the fullscreen player currently shown.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private MediaPlayer player;
    private boolean prepared;
    private GSYMediaPlayerListener listener;
    private Surface surface;
    private int bufferedPercentage;
    private int videoWidth;
    private int videoHeight;
    private float speed = 1f;
    private GSYVideoPlayer fullPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Stops and releases every video, telling the view that showed it. */
    public static void releaseAllVideos() {
        INSTANCE.releaseMediaPlayer();
    }

    /** Leaves fullscreen if a fullscreen player is shown in this context; true if it did. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer full = INSTANCE.fullPlayer;
        if (full != null && full.getContext() == context) {
            full.exitWindowFullscreen();
            return true;
        }
        return false;
    }

    public void setFullPlayer(GSYVideoPlayer full) {
        fullPlayer = full;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    /** Releases any current playback and prepares url; the listener hears the outcome. */
    public void prepare(String url, float speed, GSYMediaPlayerListener listener) {
        releaseMediaPlayer();
        this.listener = listener;
        this.speed = speed;
        // The MediaPlayer is made on the calling thread, so its callbacks arrive on that thread's
        // looper, or on the main looper if the thread has none. The library instead prepares on
        // its own background thread and posts its callbacks to the main thread.
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            applySpeed();
            if (this.listener != null) this.listener.onPrepared();
        });
        player.setOnCompletionListener(mp -> {
            if (this.listener != null) this.listener.onAutoCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (this.listener != null) this.listener.onError(what, extra);
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            bufferedPercentage = percent;
            if (this.listener != null) this.listener.onBufferingUpdate(percent);
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
        });
        try {
            player.setDataSource(url);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            if (this.listener != null) this.listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public void start() {
        if (prepared) player.start();
    }

    public void pause() {
        if (prepared && player.isPlaying()) player.pause();
    }

    public void seekTo(long position) {
        if (prepared) player.seekTo((int) position);
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    public int getCurrentVideoWidth() {
        return videoWidth;
    }

    public int getCurrentVideoHeight() {
        return videoHeight;
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        bufferedPercentage = 0;
        videoWidth = 0;
        videoHeight = 0;
        GSYMediaPlayerListener last = listener;
        listener = null;
        if (last != null) {
            last.onReleased();
        }
    }

    private void applySpeed() {
        // Below API 23 the speed is kept but never applied, while the library's default IJK engine
        // changes speed at any API level.
        if (prepared && Build.VERSION.SDK_INT >= 23) {
            boolean playing = player.isPlaying();
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            if (!playing) {
                player.pause();
            }
        }
    }
}
