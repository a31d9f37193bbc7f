/*
 * Pairs two optional lists, member counts and study hours, both defaulting to null.
 */
package com.xf.activity.bean

data class StudyDetail constructor(
    val memberCount: List<MemberCount>? = null,
    val studyHour: List<StudyHour>? = null
)
