/*
 * Wraps a mutable isRefresh Boolean that any holder can reassign.
 */
package com.xf.activity.bean.event

class MineRefreshEvent(var isRefresh: Boolean)
