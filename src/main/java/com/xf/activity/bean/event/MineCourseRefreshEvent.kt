/*
 * Wraps a mutable isRefresh Boolean, which the sole constructor requires.
 */
package com.xf.activity.bean.event

class MineCourseRefreshEvent(var isRefresh: Boolean)
