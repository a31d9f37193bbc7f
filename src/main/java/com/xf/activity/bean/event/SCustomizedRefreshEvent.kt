/*
 * Wraps a mutable isRefresh Boolean with no default value supplied.
 */
package com.xf.activity.bean.event

class SCustomizedRefreshEvent(var isRefresh: Boolean)
