// Replacement for GSYVideoPlayer (not served): plays list videos in place. Each row registers its cover, container
// and play button by position; startPlay() puts one player into the row set with setPlayPositionAndTag and
// shows the other rows' covers again.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {
    private final Context context;
    private final GSYVideoHelperBuilder builder;
    private final SparseArray<View[]> rows = new SparseArray<>();
    private StandardGSYVideoPlayer player;
    private int playPosition = -1;
    private String playTag = "";

    public GSYVideoHelper(Context context, GSYVideoHelperBuilder builder) {
        this.context = context;
        this.builder = builder;
    }

    public void addVideoPlayer(int position, View cover, String tag, ViewGroup container, View playButton) {
        rows.put(position, new View[]{cover, container, playButton});
        boolean playing = position == playPosition && tag.equals(playTag) && player != null;
        if (playing) {
            if (player.getParent() != container) attach(container);
        } else if (player != null && player.getParent() == container) {
            container.removeView(player);
        }
        cover.setVisibility(playing ? View.GONE : View.VISIBLE);
        if (playButton != null) playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    public void setPlayPositionAndTag(int position, String tag) {
        playPosition = position;
        playTag = tag;
    }

    public void startPlay() {
        View[] row = rows.get(playPosition);
        if (row == null) return;
        if (player == null) player = new StandardGSYVideoPlayer(context);
        for (int i = 0; i < rows.size(); i++) {
            View[] other = rows.valueAt(i);
            other[0].setVisibility(View.VISIBLE);
            if (other[2] != null) other[2].setVisibility(View.VISIBLE);
        }
        attach((ViewGroup) row[1]);
        row[0].setVisibility(View.GONE);
        if (row[2] != null) row[2].setVisibility(View.GONE);
        builder.build(player);
        player.startPlayLogic();
    }

    private void attach(ViewGroup container) {
        if (player.getParent() instanceof ViewGroup) ((ViewGroup) player.getParent()).removeView(player);
        container.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The options of the list's player, url included. */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
    }
}
