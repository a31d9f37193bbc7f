/*
 * Mutable outer record whose string fields and Course list all default to null, so any of them may
 * be absent.
 */
package com.xf.activity.bean

import android.graphics.Bitmap

data class MusicBean(
    var course: ArrayList<Course>? = null,
    var fid: String? = null,
    var pcid: String? = null,
    var pimg: String? = null,
    var position: String? = null,
    var teac: String? = null,
    var title: String? = null
) {
    /**
     * The Bitmap and isPlay flag are data class properties, so they take part in equals, hashCode
     * and copy.
     */
    data class Course(
        var cid: String? = null,
        var draft: String? = null,
        var tname: String? = null,
        var fid: String? = null,
        var long_time: String? = null,
        var minimg: String? = null,
        var mp3_url: String? = null,
        var name: String? = null,
        var title: String? = null,
        var paly: String? = null,
        var shot_time: String? = null,
        var completed: String? = null,
        var imgBitmap: Bitmap? = null,
        var artist: String? = null,
        var isPlay: Boolean = false
    )
}
