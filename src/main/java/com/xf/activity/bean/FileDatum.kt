package com.xf.activity.bean

/**
 * A file of a material: layout is its extension ("pdf", "docx"...), url opens it, down_url
 * downloads it.
 */
data class FileDatum(
    val id: String? = null,
    val name: String? = null,
    val layout: String? = null,
    val times: String? = null,
    val size: String? = null,
    val url: String? = null,
    val down_url: String? = null
)
