/*
 * Immutable record of two nullable counts and an optional nested StudyDetail, all defaulting to
 * null.
 */
package com.xf.activity.bean

data class CompanyStudyBean(
        val authCourseCount: Int? = null,
        val staffCount: Int? = null,
        val studyDetail: StudyDetail? = null
)
