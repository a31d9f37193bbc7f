/*
 * Holds two mutable nullable strings, point and collection, defaulting to null.
 */
package com.xf.activity.bean

data class CourseAddCommentBean(var point: String? = null,var collection: String? = null)
