/*
 * Pairs a nullable cid with a required flag saying whether a timer should start.
 */
package com.xf.activity.bean.event

class VideoPlayControlTimerEvent(var cid:String?,var isStartTimer:Boolean)
