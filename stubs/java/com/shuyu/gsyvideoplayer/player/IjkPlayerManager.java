// Replacement for GSYVideoPlayer (not served): names the IJK engine for PlayerFactory; playback itself goes through GSYVideoManager's MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
}
