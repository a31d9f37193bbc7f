/*
 * Holds one course entry with nullable fields plus two non-null flags that default to false, and
 * implements Serializable so instances can go through Java serialization.
 */
package com.xf.activity.bean

import java.io.Serializable

/**
 * Only isSee, looktime, isSelect and isFirstItem are var, so just these four can change after
 * construction.
 */
data class CourseShuBean(
    val cid: String? = null,
    val completed: Long? = null,
    val course_url: String? = null,
    val describe: String? = null,
    val isFirst: Boolean? = null,
    var isSee: String? = null,
    val long_time: String? = null,
    var looktime: String? = null,
    val looktime_word: String? = null,
    val minimg: String? = null,
    val name: String? = null,
    var isSelect: Boolean = false,
    var isFirstItem: Boolean = false
) : Serializable
