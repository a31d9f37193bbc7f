/*
 * Pairs a nullable video id with an integer progress value that is not range-checked.
 */
package com.xf.activity.bean.event

class VideoPlaySeekEvent(var videoId:String?,var progress:Int)
