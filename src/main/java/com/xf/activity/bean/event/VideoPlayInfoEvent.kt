/*
 * Carries current time, total time, progress and secondary progress as plain mutable integers,
 * with no range enforced.
 */
package com.xf.activity.bean.event

class VideoPlayInfoEvent(var currentTime:Int,var totalTime:Int,var progress:Int,var secProgress:Int)
