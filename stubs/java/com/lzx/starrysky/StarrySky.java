// Replacement for StarrySky (Java 2.x, not served): one app-wide audio player over android.media.MediaPlayer that
// keeps the play list, the current track and its stage, and publishes each stage change through playbackState().
package com.lzx.starrysky;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class StarrySky {
    private static StarrySky instance;

    private final ArrayList<SongInfo> playList = new ArrayList<>();
    private final MutableLiveData<PlaybackStage> stage = new MutableLiveData<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private int index;
    private int bufferedPercent;
    private float speed = 1f;
    private String state = PlaybackStage.NONE;

    public static synchronized StarrySky with() {
        if (instance == null) {
            instance = new StarrySky();
        }
        return instance;
    }

    public LiveData<PlaybackStage> playbackState() {
        return stage;
    }

    public void updatePlayList(List<SongInfo> songs) {
        playList.clear();
        if (songs != null) {
            playList.addAll(songs);
        }
    }

    public List<SongInfo> getPlayList() {
        return playList;
    }

    public void playMusicByIndex(int i) {
        if (i < 0 || i >= playList.size()) {
            return;
        }
        index = i;
        releasePlayer();
        SongInfo song = playList.get(i);
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            applySpeed();
            mp.start();
            emit(PlaybackStage.START);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        player.setOnCompletionListener(mp -> emit(PlaybackStage.COMPLETION));
        player.setOnErrorListener((mp, what, extra) -> {
            emit(PlaybackStage.ERROR);
            return true;
        });
        try {
            player.setDataSource(song.getSongUrl());
            player.prepareAsync();
            emit(PlaybackStage.BUFFERING);
        } catch (Exception e) {
            emit(PlaybackStage.ERROR);
        }
    }

    /** Resumes a paused track, or starts the current one. */
    public void playMusic() {
        if (PlaybackStage.PAUSE.equals(state) && prepared) {
            player.start();
            emit(PlaybackStage.START);
        } else if (!isPlaying()) {
            playMusicByIndex(index);
        }
    }

    public void pauseMusic() {
        if (isPlaying() && prepared) {
            player.pause();
            emit(PlaybackStage.PAUSE);
        }
    }

    public void stopMusic() {
        if (player != null) {
            releasePlayer();
            emit(PlaybackStage.STOP);
        }
    }

    public void seekTo(long position) {
        if (prepared) {
            player.seekTo((int) position);
        }
    }

    public void skipToNext() {
        playMusicByIndex(index + 1);
    }

    public void skipToPrevious() {
        playMusicByIndex(index - 1);
    }

    /** Sets the play speed; refer is whether multiple is relative to the current speed. */
    public void onDerailleur(boolean refer, float multiple) {
        speed = refer ? speed * multiple : multiple;
        applySpeed();
    }

    public int getNowPlayingIndex() {
        return index;
    }

    public SongInfo getNowPlayingSongInfo() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public String getNowPlayingSongId() {
        SongInfo song = getNowPlayingSongInfo();
        return song == null ? "" : song.getSongId();
    }

    public long getPlayingPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public long getBufferedPosition() {
        return getDuration() * bufferedPercent / 100;
    }

    /**
     * BUFFERING counts as playing here, so a track still loading already reads as playing;
     * StarrySky reports playing only in its playing state.
     */
    public boolean isPlaying() {
        return PlaybackStage.START.equals(state) || PlaybackStage.BUFFERING.equals(state);
    }

    public boolean isPaused() {
        return PlaybackStage.PAUSE.equals(state);
    }

    public boolean isCurrMusicIsPlaying(String songId) {
        return isPlaying() && getNowPlayingSongId().equals(songId);
    }

    public boolean isCurrMusicIsPaused(String songId) {
        return isPaused() && getNowPlayingSongId().equals(songId);
    }

    private void applySpeed() {
        if (prepared && Build.VERSION.SDK_INT >= 23) {
            boolean wasPlaying = player.isPlaying();
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            if (!wasPlaying) {
                player.pause();
            }
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        bufferedPercent = 0;
    }

    private void emit(String newState) {
        state = newState;
        final PlaybackStage change = new PlaybackStage(newState, getNowPlayingSongInfo());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stage.setValue(change);
        } else {
            main.post(() -> stage.setValue(change));
        }
    }
}
