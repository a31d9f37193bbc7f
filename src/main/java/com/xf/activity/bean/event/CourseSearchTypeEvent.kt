/*
 * Carries one read-only, non-null type string set at construction.
 */
package com.xf.activity.bean.event

class CourseSearchTypeEvent(val type: String)
