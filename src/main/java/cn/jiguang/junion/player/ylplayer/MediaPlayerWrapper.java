/*
 * Wraps an Android MediaPlayer behind the Player interface and forwards its callbacks to one
 * PlayerCallback, always delivering them on the main thread. The wrapper remembers the surface,
 * looping flag and source URL, so that each new MediaPlayer instance it creates gets the same
 * setup. For sources whose URI contains ".m3u8", it loads the resolution variants in the
 * background through PlaylistResolver. switchTrack uses those variants to prepare a second player
 * and swap it in at the saved position. The usual order is setListener, setDataSource (which
 * creates or resets the player), prepare, and then start after onPrepared; release drops the
 * instance until the next setDataSource.
 */
package cn.jiguang.junion.player.ylplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import cn.jiguang.junion.callback.ResultCallback;
import cn.jiguang.junion.dispatch.ThreadHub;
import cn.jiguang.junion.common.executor.Dispatcher;
import cn.jiguang.junion.common.util.AppContext;
import cn.jiguang.junion.common.util.Logger;
import cn.jiguang.junion.hls.PlaylistResolver;
import cn.jiguang.junion.hls.ResolutionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class MediaPlayerWrapper implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, Player {

    /**
     * Tag for every Logger.error call in this class.
     */
    private final String logTag = "PLAYER_MP";
    /**
     * Receives all forwarded events and may be null; every forwarder checks it, including inside
     * posted tasks.
     */
    private PlayerCallback listener;
    /**
     * Kept so createPlayer and switchTrack can attach it to fresh instances; release sets it back
     * to null.
     */
    private Surface surface;
    /**
     * Null before the first setDataSource and after release; switchTrack replaces it with a newly
     * prepared instance.
     */
    public MediaPlayer mediaPlayer;
    private boolean hls = false;
    /**
     * Resolution variants of the current HLS source, filled asynchronously; reset, release and a
     * non-HLS source empty it, and switchTrack does nothing while it is empty.
     */
    private ArrayList<ResolutionInfo> tracks = new ArrayList<>();
    /**
     * Source URI of the current item; switchTrack uses it for width 0, and the resolution callback
     * uses it to drop stale results.
     */
    private String url = null;
    /**
     * Kept apart from the player so createPlayer and switchTrack can reapply it to new instances.
     */
    private boolean looping = false;


    /**
     * 初始化player，配置player参数
     */
    private void configurePlayer() {
        // Registers this wrapper as every listener, so callbacks from a new instance reach the
        // PlayerCallback only after this runs.
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnBufferingUpdateListener(this);
        this.mediaPlayer.setScreenOnWhilePlaying(true);
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnInfoListener(this);
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    @Override
    public void setSpeed2(float speed) {
        // PlaybackParams needs API 23, so on older devices, or with no player, the speed request
        // is ignored.
        if (this.mediaPlayer != null && Build.VERSION.SDK_INT >= 23) {
            this.mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void setVolume(float left, float right) {
        // On failure, code 209 goes through dispatchError, which also resets the player.
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setVolume(left, right);
            }
        } catch (Exception e) {
            Logger.error(this.logTag, "player setVolume error:" + e.getMessage());
            this.dispatchError(209, 0);
            e.printStackTrace();
        }
    }


    @Override
    public void switchTrack(int width, int height) {
        // With no variants, such as for a non-HLS source or before the resolutions arrive,
        // switching is a no-op.
        if (tracks.size() < 1) {
            return;
        }
        // A second player is prepared alongside the current one, and the swap happens only once it
        // is ready.
        MediaPlayer nextPlayer = new MediaPlayer();
        // Captured before pausing and later restored on the new instance, for example 42000 ms
        // leads to seekTo(42000).
        long position = this.mediaPlayer.getCurrentPosition();
        String url = null;
        // The last entry matching both dimensions wins; url stays null if none match.
        for (ResolutionInfo info : tracks) {
            if (info.getWidth() == width && info.getHeight() == height) {
                url = info.getUrl();
            }
        }
        // Width 0 selects the original source URI whatever the height.
        if (width == 0) {
            url = this.url;
        }
        // With no URL to switch to, the unused player is released and the current one is left
        // untouched.
        if (TextUtils.isEmpty(url)) {
            nextPlayer.release();
            return;
        }
        try {
            nextPlayer.setDataSource(url);
            this.mediaPlayer.pause();
            nextPlayer.prepareAsync();
            // Errors from the candidate only release it and return true, so they never reach the
            // listener.
            nextPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    mediaPlayer.release();
                    return true;
                }
            });
            // Size changes of the candidate are forwarded even before it is swapped in.
            nextPlayer.setOnVideoSizeChangedListener(this);
            nextPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Empty tracks means reset, release or a new non-HLS source happened while
                    // preparing, so the prepared player is thrown away.
                    if (tracks.isEmpty()) {
                        mp.release();
                        return;
                    }
                    // The old instance is stopped, detached from the surface and released before
                    // the field points at the new one.
                    mediaPlayer.stop();
                    mediaPlayer.setSurface(null);
                    mediaPlayer.release();
                    mediaPlayer = mp;
                    // Carries over the stored surface and looping flag, then resumes from the
                    // position saved when the switch began.
                    mediaPlayer.setSurface(surface);
                    mediaPlayer.setLooping(looping);
                    mediaPlayer.seekTo((int) position);
                    mediaPlayer.start();

                    // Re-registers the wrapper as listener, mirroring configurePlayer; the
                    // video-size listener was already set before preparing.
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnPreparedListener(MediaPlayerWrapper.this);
                    mediaPlayer.setOnCompletionListener(MediaPlayerWrapper.this);
                    mediaPlayer.setOnBufferingUpdateListener(MediaPlayerWrapper.this);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                    mediaPlayer.setOnSeekCompleteListener(MediaPlayerWrapper.this);
                    mediaPlayer.setOnErrorListener(MediaPlayerWrapper.this);
                    mediaPlayer.setOnInfoListener(MediaPlayerWrapper.this);
                }
            });
        } catch (IOException e) {
            nextPlayer.release();
            Logger.error(this.logTag, "player switchTrack error:" + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void seekTo(long msec) {
        try {
            // The long is narrowed to int, so values above Integer.MAX_VALUE milliseconds wrap;
            // IllegalStateException is only printed.
            this.mediaPlayer.seekTo((int) msec);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Stored even when no player exists, so createPlayer can attach it later.
        this.surface = surface;
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setSurface(surface);
            }
        } catch (Exception e) {
            Logger.error(this.logTag, "player setSurface error:" + e.getMessage());
            this.dispatchError(208, 0);
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setDataSource(String uri) {
        this.setDataSourceWithHeaders(uri, null);
    }

    public void setDataSourceWithHeaders(String uri, Map<String, String> headers) {
        // An existing instance is reused through reset, which clears tracks and url before they
        // are set again below.
        try {
            if (this.mediaPlayer != null) {
                this.reset();
            } else {
                this.createPlayer();
            }
            this.url = uri;
            Uri _uri = Uri.parse(uri);
            // A plain substring test on the whole URI, so ".m3u8" inside a query string also marks
            // the source as HLS.
            hls = uri.contains(".m3u8");
            if (headers == null) {
                headers = new HashMap<>();
            }
            // A Range header is always added, replacing any caller Range entry and changing the
            // caller's map when one is given.
            headers.put("Range","bytes=0-");
            this.mediaPlayer.setDataSource(AppContext.getContext(), _uri, headers);
            if (hls) {
                // The result is applied only if it is non-empty and the source has not changed
                // since, checked by comparing with url.
                PlaylistResolver.getInstance().loadResolutions(uri, new ResultCallback<HashMap<String, ResolutionInfo>>() {
                    @Override
                    public void onResult(HashMap<String, ResolutionInfo> tracks2) {
                        if (tracks2.isEmpty() || !uri.equals(MediaPlayerWrapper.this.url)) {
                            return;
                        }
                        tracks.clear();
                        tracks.addAll(tracks2.values());
                    }
                });
            } else {
                // A non-HLS source leaves no variants, so getTrackResolutions returns an empty
                // list.
                tracks.clear();
            }
        } catch (Exception e) {
            // Failures here are only printed; the listener is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void setLooping2(boolean isLooping) {
        // Stored first so players created later inherit it even when no player exists yet.
        this.looping = isLooping;
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setLooping(isLooping);
            }
        } catch (Exception e) {
            Logger.error(this.logTag, "player setLoop error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        try {
            // Any exception counts as not playing; release relies on this before stopping.
            return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void start() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.start();
            }
        } catch (Exception e) {
            Logger.error(this.logTag, "player start error:" + e.getMessage());
            this.dispatchError(202, 0);
            e.printStackTrace();
        }
    }

    /**
     * Sends the code through onError, so it reaches the listener unless it is -38 with extra 0,
     * then resets, which clears url and tracks. A new setDataSource is needed afterwards; with no
     * player it does nothing.
     */
    public void dispatchError(int what, int extra) {
        if (this.mediaPlayer != null) {
            this.onError(mediaPlayer, what, extra);
            this.reset();
        }
    }


    @Override
    public void prepare() {
        try {
            // Asynchronous: readiness arrives through onPrepared. If the call fails, code 201 is
            // dispatched.
            this.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.error(this.logTag, "player prepare error:" + e.getMessage());
            this.dispatchError(201, 0);
            e.printStackTrace();
        }
    }

    @Override
    public boolean isLooping() {
        // Returns false both with no player and when the query throws.
        if (this.mediaPlayer != null) {
            try {
                return this.mediaPlayer.isLooping();
            } catch (Exception error) {
                Logger.error(this.logTag, "player isLoop error:" + error.getMessage());
                error.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }


    @Override
    public int[] getVideoSize() {
        // Returns {0, 0} with no player.
        return this.mediaPlayer != null ? new int[]{this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight()} : new int[]{0, 0};
    }

    @Override
    public ArrayList<int[]> getTrackResolutions() {
        // Built from tracks, so it stays empty until the HLS resolutions load.
        ArrayList<int[]> ret = new ArrayList<>();
        for (ResolutionInfo info : tracks) {
            ret.add(new int[]{info.getWidth(), info.getHeight()});
        }
        Collections.sort(ret, new Comparator<int[]>() {
            @Override
            public int compare(int[] lhs, int[] rhs) {
                // Sorted by width, largest first, with height ignored; for example, widths 640,
                // 1920 and 1280 become 1920, 1280, 640.
                return rhs[0] - lhs[0];
            }
        });
        return ret;
    }

    @Override
    public void pause() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.pause();
            }
        } catch (Throwable e) {
            Logger.error(this.logTag, "player pause error:" + e.getMessage());
            this.dispatchError(203, 0);
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        if (this.mediaPlayer != null) {
            try {
                // Stops without releasing; failure dispatches code 205.
                this.mediaPlayer.stop();
            } catch (Exception e) {
                Logger.error(this.logTag, "player stop error:" + e.getMessage());
                this.dispatchError(205, 0);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void release() {
        if (this.mediaPlayer != null) {
            // Only a playing instance is stopped before release.
            if (this.isPlaying()) {
                this.mediaPlayer.stop();
            }
            // Listeners are detached before release, so no late callback reaches this wrapper.
            this.mediaPlayer.setOnPreparedListener(null);
            this.mediaPlayer.setOnCompletionListener(null);
            this.mediaPlayer.setOnBufferingUpdateListener(null);
            this.mediaPlayer.setOnSeekCompleteListener(null);
            this.mediaPlayer.setOnErrorListener(null);
            this.mediaPlayer.setOnInfoListener(null);
            this.mediaPlayer.setOnVideoSizeChangedListener(null);
            this.mediaPlayer.release();
            // The looping flag is kept; the next setDataSource builds a fresh instance through
            // createPlayer.
            this.mediaPlayer = null;
            this.surface = null;
            this.url = null;
            this.tracks.clear();
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            if (this.mediaPlayer != null) {
                // Both position and duration return 0 with no player or when the query throws.
                return this.mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            Logger.error(this.logTag, "player getCurrent error:" + e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        try {
            if (this.mediaPlayer != null) {
                return this.mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            Logger.error(this.logTag, "player getDuration error:" + e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void reset() {
        if (this.mediaPlayer != null) {
            // Keeps the instance and its listeners; clearing tracks and url also makes pending
            // resolution results and swap preparations discard themselves.
            this.mediaPlayer.reset();
            this.tracks.clear();
            this.url = null;
        }
    }

    public void createPlayer() {
        this.mediaPlayer = new MediaPlayer();
        // Applies the stored looping flag and surface, so state set before the player existed
        // takes effect.
        this.mediaPlayer.setLooping(this.looping);
        this.configurePlayer();
        if (this.surface != null) {
            this.mediaPlayer.setSurface(this.surface);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        // Each forwarder calls the listener directly on the main thread and otherwise posts to the
        // main dispatcher. The posted task reads listener when it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (this.listener != null) {
                this.listener.onBufferingUpdate(percent);
            }
        } else {
            ThreadHub.instance.post(Dispatcher.MAIN, () -> {
                if (listener != null) {
                    listener.onBufferingUpdate(percent);
                }
            });
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (this.listener != null) {
                this.listener.onCompletion();
            }
        } else {
            ThreadHub.instance.post(Dispatcher.MAIN, () -> {
                if (listener != null) {
                    listener.onCompletion();
                }
            });
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        // What -38 with extra 0 is consumed silently. Returning true always keeps MediaPlayer from
        // following an error with onCompletion.
        if (what == -38 && extra == 0) {
            return true;
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (this.listener != null) {
                    this.listener.onError(what, extra, "");
                }
            } else {
                ThreadHub.instance.post(Dispatcher.MAIN, () -> {
                    if (listener != null) {
                        listener.onError(what, extra, "");
                    }
                });
            }

            return true;
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Extra -1004 is reported to the listener as an error with message "io error" instead
            // of as info.
            if (extra == -1004) {
                if (this.listener != null) {
                    this.listener.onError(what, extra, "io error");
                }
            } else {
                if (this.listener != null) {
                    this.listener.onInfo(what, extra);
                }
            }
        } else {
            ThreadHub.instance.post(Dispatcher.MAIN, () -> {
                if (extra == -1004) {
                    if (listener != null) {
                        listener.onError(what, extra, "io error");
                    }
                } else {
                    if (listener != null) {
                        listener.onInfo(what, extra);
                    }
                }
            });
        }
        // Returning false tells MediaPlayer the info was not handled here.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The wrapper does not start playback itself; the listener decides. Players prepared by
        // switchTrack use their own prepared listener instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (this.listener != null) {
                this.listener.onPrepared();
            }
        } else {
            ThreadHub.instance.post(Dispatcher.MAIN, () -> {
                if (listener != null) {
                    listener.onPrepared();
                }
            });
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (this.listener != null) {
                this.listener.onSeekComplete();
            }
        } else {
            ThreadHub.instance.post(Dispatcher.MAIN, () -> {
                if (listener != null) {
                    listener.onSeekComplete();
                }
            });
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        // Also fires for the candidate player during switchTrack, because it registers this
        // wrapper before preparing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (this.listener != null) {
                this.listener.onVideoSizeChanged(width, height);
            }
        } else {
            ThreadHub.instance.post(Dispatcher.MAIN, () -> {
                if (listener != null) {
                    listener.onVideoSizeChanged(width, height);
                }
            });
        }

    }
}
