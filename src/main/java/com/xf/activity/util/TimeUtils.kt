package com.xf.activity.util

/**
 * Play times of the short-video feed.
 */
object TimeUtils {
    /**
     * A player position in milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    fun formatTime(timeMs: Int): String {
        val total = timeMs / 1000
        val hour = total / 3600
        val minute = total % 3600 / 60
        val second = total % 60
        return if (hour > 0) String.format("%d:%02d:%02d", hour, minute, second)
        else String.format("%02d:%02d", minute, second)
    }
}
