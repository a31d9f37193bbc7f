/*
 * Bundles two mutable flags, progressEnable and isPlaying, both true when not given.
 */
package com.xf.activity.bean.event

class VideoPlayControlEvent (var progressEnable:Boolean = true,var isPlaying:Boolean = true)
