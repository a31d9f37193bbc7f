// Replacement for GSYVideoPlayer (not served): names the ExoPlayer engine for PlayerFactory; playback itself goes through GSYVideoManager's MediaPlayer.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
