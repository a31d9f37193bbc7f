/*
 * Adapts an ExoPlayer SimpleExoPlayer to the app's Player interface and forwards ExoPlayer
 * listener events to a PlayerCallback. A player is built by createPlayer, either directly or
 * through setDataSourceWithHeaders, which rebuilds it via reset when one already exists. Each new
 * source therefore gets a fresh instance, and the stored surface, looping flag and shared
 * DefaultTrackSelector are applied to it again. The expected order is setDataSource, prepare, then
 * start. The preparing flag ties prepare to the next STATE_READY so onPrepared fires once, and
 * failures in control calls are logged and turned into numbered onError calls followed by a reset.
 */
package cn.jiguang.junion.player.ylplayer;

import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jiguang.junion.common.util.AppContext;
import cn.jiguang.junion.common.util.Logger;

/**
 * ExoPlayer 的包装类
 */
public class ExoPlayerWrapper implements Player, com.google.android.exoplayer2.Player.Listener {

    private final String logTag = "PLAYER_MP";
    /**
     * Replaced on every reset, so other code should not hold on to this instance.
     */
    private SimpleExoPlayer player;
    private PlayerCallback callback;
    /**
     * Kept so that a player recreated by reset or createPlayer is attached to the same surface
     * again.
     */
    private Surface surface;
    /**
     * Survives resets so the same selector is shared by each new player; createPlayer only clears
     * its overrides.
     */
    DefaultTrackSelector trackSelector;
    /**
     * Set by prepare and cleared by the first STATE_READY after it, so onPrepared is sent once per
     * prepare.
     */
    private boolean preparing = false;
    //是否是seek过程
    private boolean seeking = false;
    //是否循环播放
    private boolean looping = false;
    //是否渲染了首帧
    boolean firstFrameRendered = false;

    /**
     * Builds no player; setDataSource or createPlayer must run before prepare, which uses the
     * player without a null check.
     */
    public ExoPlayerWrapper() {
    }

    /**
     * Disabling play-when-ready keeps prepare from starting playback on its own, so playback waits
     * for start.
     */
    public void attach() {
        //添加播放状态监听器
        player.addListener(this);
        player.setPlayWhenReady(false);
        player.addListener(this);

    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }

    /**
     * 设置音量
     *
     * @param leftVolume
     * @param rightVolume
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        try {
            if (player != null) {
                player.setVolume(leftVolume);
            }
        } catch (Exception e) {
            Logger.error(logTag, "exo setVolume error:" + e.getMessage());
            notifyError(209, 0);
            e.printStackTrace();
        }
    }

    /**
     * 选择分辨率
     *
     * @param w
     * @param h
     */
    @Override
    public void selectResolution(int w, int h) {
        // Needs trackSelector, which is created in createPlayer and set to null by release. With a
        // negative size the builder is applied unchanged, so existing overrides stay.
        DefaultTrackSelector.ParametersBuilder parametersBuilder = trackSelector.getParameters().buildUpon();
        if (w < 0 || h < 0) {
            //不执行
        } else {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    // Overrides are cleared for each renderer up to and including the first video
                    // renderer, so a size with no matching track returns video to automatic
                    // selection.
                    parametersBuilder.clearSelectionOverrides(i);
                    if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                        TrackGroup group = mappedTrackInfo.getTrackGroups(i).get(0);
                        if (group.length > 0) {
                            for (int j = 0; j < group.length; j++) {
                                // Example: for w=1280 and h=720, if the format at j=2 is 1280x720,
                                // an override naming track 2 is set for that renderer and the
                                // search stops.
                                if (group.getFormat(j).width == w && group.getFormat(j).height == h) {
                                    parametersBuilder.setSelectionOverride(i, mappedTrackInfo.getTrackGroups(i), new DefaultTrackSelector.SelectionOverride(i, j));
                                    break;
                                }
                            }
                        }
                        // Only the first video renderer and its first track group are considered.
                        break;
                    }
                }
            }

        }
        trackSelector.setParameters(parametersBuilder);
    }

    /**
     * 调整游标
     *
     * @param timeMs
     */
    @Override
    public void seekTo(long timeMs) {
        if (player != null) {
            // No code shown here resets this flag; seek completion reaches the callback through
            // onPositionDiscontinuity.
            seeking = true;
            player.seekTo(timeMs);
        }
    }

    /**
     * 设置视频画布
     *
     * @param surface
     */
    @Override
    public void setSurface(Surface surface) {
        // Stored even when no player exists yet, so createPlayer can attach it later.
        this.surface = surface;
        try {
            if (player != null) {
                player.setVideoSurface(surface);
            }
        } catch (Exception e) {
            Logger.error(logTag, "exo setSurface error:" + e.getMessage());
            notifyError(208, 0);
            e.printStackTrace();
        }
    }

    @Override
    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    //如果不需要修改http Header，就走这里的方法
    @Override
    public void setDataSource(String url) {
        setDataSourceWithHeaders(url, null);
    }

    //如果需要修改http Header，就走这里的方法
    public void setDataSourceWithHeaders(String url, Map<String, String> headers) {
        try {
            if (player != null) {
                // reset releases the old player and builds a new one, so the new source never
                // shares state with the previous one.
                reset();
            } else {
                createPlayer();
            }
            if (headers == null) {
                // A non-null map from the caller is modified in place, because the Range entry is
                // added to it.
                headers = new HashMap<>();
            }
            String range = "bytes=0-";
            headers.put("Range", range);

            // The map, including the Range entry, is attached to the media item as its DRM license
            // request headers.
            MediaItem item = new MediaItem.Builder().setUri(url).setDrmLicenseRequestHeaders(headers).build();

            player.setMediaItem(item);
        } catch (Exception e) {
            // Failures here are only printed; no callback is informed.
            e.printStackTrace();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        // Stored so recreated players get the same repeat mode.
        this.looping = looping;
        try {
            if (player != null) {
                player.setRepeatMode(looping ? com.google.android.exoplayer2.Player.REPEAT_MODE_ALL : com.google.android.exoplayer2.Player.REPEAT_MODE_OFF);
            }
        } catch (Exception e) {
            Logger.error(logTag, "exo setLoop error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        try {
            if (player != null) {
                // Re-sends the same onInfo(3, 0) event that onRenderedFirstFrame sends, then
                // clears the flag so the event is sent only once per rendered first frame.
                if (firstFrameRendered && callback != null) {
                    //首帧已渲染过，再次通知开始渲染
                    callback.onInfo(3, 0);
                    firstFrameRendered = false;
                }
                // Restarts from the beginning when less than 200 ms remain, e.g. duration 10000
                // and position 9900 leave 100, so playback seeks to 0 before playing.
                if (player.getDuration() - player.getCurrentPosition() < 200) {
                    player.seekTo(0);
                }
                player.play();
            }
        } catch (Exception e) {
            Logger.error(logTag, "exo start error:" + e.getMessage());
            notifyError(202, 0);
            e.printStackTrace();
        }
    }

    /**
     * Acts only when a player exists: it reports the code with a fixed message, then resets, which
     * builds a new player. Codes used here: 201 prepare, 202 start, 203 pause, 205 stop, 208
     * setSurface, 209 setVolume.
     */
    public void notifyError(int what, int extra) {
        if (player != null) {
            if (callback != null) {
                callback.onError(what, extra, "see code");
            }
            reset();
        }
    }

    @Override
    public void prepare() {
        try {
            firstFrameRendered = false;
            preparing = true;
            // If player is null the exception is caught, but notifyError then does nothing because
            // it only acts when a player exists.
            player.prepare();
        } catch (Exception e) {
            Logger.error(logTag, "exo prepare error:" + e.getMessage());
            notifyError(201, 0);
            e.printStackTrace();
        }
    }

    @Override
    public boolean isLooping() {
        if (player != null) {
            try {
                // Reads the live player rather than the looping field, so it returns false while
                // no player exists.
                return player.getRepeatMode() == com.google.android.exoplayer2.Player.REPEAT_MODE_ALL;
            } catch (Exception e) {
                Logger.error(logTag, "exo isLoop error:" + e.getMessage());
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public int[] getVideoSize() {
        if (player != null) {
            return new int[]{player.getVideoSize().width, player.getVideoSize().height};
        }
        // An empty array, not a zero size, signals that there is no player.
        return new int[]{};
    }

    @Override
    public ArrayList<int[]> getVideoResolutions() {
        ArrayList<int[]> list = new ArrayList<>();
        // Returns an empty list until tracks are mapped. Like selectResolution, it reads only the
        // first track group of the first video renderer, so both see the same list of sizes.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    TrackGroup group = mappedTrackInfo.getTrackGroups(i).get(0);
                    if (group.length > 0) {
                        for (int j = 0; j < group.length; j++) {
                            list.add(new int[]{group.getFormat(j).width, group.getFormat(j).height});
                        }
                    }
                    break;
                }
            }
        }
        return list;
    }

    @Override
    public void pause() {
        try {
            if (player != null) {
                player.pause();
            }
        } catch (Throwable e) {
            Logger.error(logTag, "exo pause error:" + e.getMessage());
            notifyError(203, 0);
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                Logger.error(logTag, "exo stop error:" + e.getMessage());
                notifyError(205, 0);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void release() {
        if (player != null) {
            // Muting before release silences any audio still playing while the player shuts down.
            player.setVolume(0f);
            player.removeListener(this);
            player.release();
            surface = null;
            // A later createPlayer will build a new selector because this one is cleared.
            trackSelector = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            if (player != null) {
                return player.getCurrentPosition();
            }
        } catch (Exception e) {
            Logger.error(logTag, "exo getCurrent error:" + e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        try {
            if (player != null) {
                return player.getDuration();
            }
        } catch (Exception e) {
            Logger.error(logTag, "exo getDuration error:" + e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 重置播放器
     */
    @Override
    public void reset() {
        // These flags are cleared before the release so that events from the old player cannot
        // fire onPrepared or the first-frame info.
        preparing = false;
        firstFrameRendered = false;
        try {
            if (player != null) {
                player.clearVideoSurface();
                player.release();
            }
        } catch (Exception e) {
            Logger.error(logTag, "exo reset error:" + e.getMessage());
            e.printStackTrace();
        }
        // Runs even when the release failed, so a usable player always exists afterwards.
        createPlayer();
    }

    public void createPlayer() {
        preparing = false;
        firstFrameRendered = false;
        if (trackSelector == null) {
            trackSelector = new DefaultTrackSelector(AppContext.getContext());
        }
        // Overrides chosen through selectResolution for the previous source would not fit the new
        // tracks, so they are cleared for the new player.
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters().buildUpon().clearSelectionOverrides().build();
        trackSelector.setParameters(parameters);
        player = new SimpleExoPlayer.Builder(AppContext.getContext()).setTrackSelector(trackSelector).build();
        // The looping setting and the surface are applied again because the new player starts with
        // defaults.
        player.setRepeatMode(looping ? com.google.android.exoplayer2.Player.REPEAT_MODE_ALL : com.google.android.exoplayer2.Player.REPEAT_MODE_OFF);
        attach();
        if (surface != null) {
            player.setVideoSurface(surface);
        }
    }

    /**
     * 是否在loading状态发生变化
     *
     * @param isLoading
     */
    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    /**
     * 播放状态发生变化回调
     *
     * @param state
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        switch (state) {
            case com.google.android.exoplayer2.Player.STATE_BUFFERING: // 缓冲中...
                if (callback != null) {
                    // Sends a fixed 99 on each buffering state, not a measured percentage.
                    callback.onBufferingUpdate(99);
                }
                break;
            case com.google.android.exoplayer2.Player.STATE_READY: //播放资源准备完成
                // Without this check every return to READY after buffering or seeking would report
                // onPrepared again.
                if (preparing) {
                    preparing = false;
                    if (callback != null) {
                        callback.onPrepared();
                    }
                }
                break;
            case com.google.android.exoplayer2.Player.STATE_ENDED: //播放完成
                if (callback != null) {
                    callback.onCompletion();
                }
                break;

        }
    }

    @Override
    public void onCues(List<Cue> cues) {
    }

    @Override
    public void onMetadata(Metadata metadata) {

    }

    /**
     * 播放错误回调
     *
     * @param error
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (callback != null) {
            // The error type fills both the what and extra arguments. Unlike notifyError, the
            // player is not reset here.
            callback.onError(error.type, error.type, error.getMessage());
        }
    }

    @Override
    public void onPositionDiscontinuity(com.google.android.exoplayer2.Player.PositionInfo oldPosition, com.google.android.exoplayer2.Player.PositionInfo newPosition, int reason) {
        // Only seek-caused jumps count, including the rewind to 0 that start performs near the
        // end.
        if (com.google.android.exoplayer2.Player.DISCONTINUITY_REASON_SEEK == reason) {
            if (callback != null) {
                callback.onSeekComplete();
            }
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        firstFrameRendered = true;
        // While preparing, the event is held back; firstFrameRendered stays true so start can send
        // it later.
        if (!preparing && callback != null){
            callback.onInfo(3, 0);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (callback != null) {
            // Only width and height are forwarded; rotation and pixel ratio are dropped.
            callback.onVideoSizeChanged(width, height);
        }
    }
}
