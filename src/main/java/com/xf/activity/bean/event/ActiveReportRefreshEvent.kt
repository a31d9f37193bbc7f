/*
 * Wraps a mutable Boolean, isRefresh, which has no default, so callers must pass it.
 */
package com.xf.activity.bean.event

class ActiveReportRefreshEvent(var isRefresh: Boolean)
