/*
 * Wraps a single nullable url string, null when none is supplied.
 */
package com.xf.activity.bean

data class AcademyXlsBean(
    val url: String? = null
)
