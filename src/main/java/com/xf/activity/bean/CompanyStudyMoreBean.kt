/*
 * Wraps an optional StudyDetailMore list, which is null unless a value is supplied.
 */
package com.xf.activity.bean

data class CompanyStudyMoreBean(
    val studyDetail: List<StudyDetailMore>? = null
)
