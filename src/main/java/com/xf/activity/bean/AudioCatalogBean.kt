/*
 * Holds fifteen mutable, nullable string properties, each defaulting to null, so any subset can be
 * set by name.
 */
package com.xf.activity.bean

/**
 * As a data class, it gets equals, hashCode and copy that compare and copy all fifteen properties
 * by value.
 */
data class AudioCatalogBean(
        var cid: String? = null,
        var draft: String? = null,
        var title: String? = null,
        var tname: String? = null,
        var fid: String? = null,
        var long_time: String? = null,
        var minimg: String? = null,
        var mp3_url: String? = null,
        var name: String? = null,
        var over: String? = null,
        var paly: String? = null,
        var share_content: String? = null,
        var shot_time: String? = null,
        var completed: String? = null,
        var share_url: String? = null
)
