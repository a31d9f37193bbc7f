/*
 * Wraps a mutable isRefresh Boolean, which receivers can overwrite.
 */
package com.xf.activity.bean.event

class HomeRefreshEvent(var isRefresh: Boolean)
