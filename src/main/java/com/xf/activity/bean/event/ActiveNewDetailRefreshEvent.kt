/*
 * Wraps a single mutable Boolean, isRefresh, which holders may reassign after construction.
 */
package com.xf.activity.bean.event

class ActiveNewDetailRefreshEvent(var isRefresh: Boolean)
