/*
 * Supplies a do-nothing implementation of every GSYVideoPlayer VideoAllCallBack method, so a
 * subclass or anonymous object can override only the player events it needs and inherit empty
 * bodies for the rest.
 */
package com.xf.activity.video

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/**
 * Declared open so it can be extended; every override here has an empty body, so an instance used
 * unchanged ignores all player events.
 */
open class VideoListener :VideoAllCallBack{
    /**
     * Each callback receives the url given by the player plus any extra objects it passes along;
     * no callback here reads either argument.
     */
    override fun onClickSeekbarFullscreen(url: String, vararg objects: Any?) {

    }

    override fun onPrepared(url: String, vararg objects: Any?) {

    }

    override fun onClickStartThumb(url: String, vararg objects: Any?) {


    }

    override fun onClickSeekbar(url: String, vararg objects: Any?) {

    }

    override fun onEnterFullscreen(url: String, vararg objects: Any?) {

    }

    /**
     * Left empty, so a playback error is silently dropped unless a subclass overrides this method.
     */
    override fun onPlayError(url: String, vararg objects: Any?) {

    }

    override fun onClickStartError(url: String, vararg objects: Any?) {

    }

    override fun onClickStartIcon(url: String, vararg objects: Any?) {

    }

    override fun onTouchScreenSeekVolume(url: String, vararg objects: Any?) {

    }

    override fun onAutoComplete(url: String, vararg objects: Any?) {

    }

    override fun onClickStopFullscreen(url: String, vararg objects: Any?) {

    }

    override fun onTouchScreenSeekPosition(url: String, vararg objects: Any?) {

    }

    override fun onClickResume(url: String, vararg objects: Any?) {

    }

    override fun onStartPrepared(url: String, vararg objects: Any?) {

    }

    override fun onClickStop(url: String, vararg objects: Any?) {

    }

    override fun onClickResumeFullscreen(url: String, vararg objects: Any?) {

    }

    override fun onClickBlankFullscreen(url: String, vararg objects: Any?) {

    }

    override fun onQuitSmallWidget(url: String, vararg objects: Any?) {

    }

    override fun onClickBlank(url: String, vararg objects: Any?) {

    }

    override fun onEnterSmallWidget(url: String, vararg objects: Any?) {

    }

    override fun onTouchScreenSeekLight(url: String, vararg objects: Any?) {

    }

    override fun onQuitFullscreen(url: String, vararg objects: Any?) {

    }

}
