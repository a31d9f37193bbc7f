/*
 * Holds one poster label: a fixed id and name, plus a selection flag.
 */
package com.xf.activity.bean

/**
 * Only isSelect can change after creation, and it starts as false.
 */
data class PosterLabelBeanItem(
    val id: String? = null,
    val name: String? = null,
    var isSelect: Boolean = false
)
