/*
 * Holds a mutable completion flag that is true unless a caller passes false.
 */
package com.xf.activity.bean.event

class VideoPlayCompleteEvent (var isComplete:Boolean = true)
