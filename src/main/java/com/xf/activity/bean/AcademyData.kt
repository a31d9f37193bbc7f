/*
 * Bundles a StudyDetail with three counts kept as nullable strings.
 */
package com.xf.activity.bean

data class AcademyData(
    val studyDetail: StudyDetail? = null,
    val studyNum: String? = null,
    val timeNum: String? = null,
    val windNum: String? = null
)
