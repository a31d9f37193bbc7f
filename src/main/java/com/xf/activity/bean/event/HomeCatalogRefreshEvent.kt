/*
 * Wraps a mutable Boolean, isRefresh, which is required because it has no default.
 */
package com.xf.activity.bean.event

class HomeCatalogRefreshEvent(var isRefresh: Boolean)
