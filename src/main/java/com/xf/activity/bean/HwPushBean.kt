/*
 * Holds seven read-only nullable strings, each null unless supplied at construction.
 */
package com.xf.activity.bean

data class HwPushBean(
    val conversationType: String? = null,
    val fromUserId: String? = null,
    val id: String? = null,
    val objectName: String? = null,
    val sourceType: String? = null,
    val tId: String? = null,
    val targetId: String? = null
)
