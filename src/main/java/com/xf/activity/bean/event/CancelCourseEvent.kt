/*
 * Carries one read-only, non-null courseId string set at construction.
 */
package com.xf.activity.bean.event

class CancelCourseEvent(val courseId: String)
