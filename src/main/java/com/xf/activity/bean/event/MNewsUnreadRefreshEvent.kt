/*
 * Wraps a mutable isRefresh Boolean that must be passed explicitly.
 */
package com.xf.activity.bean.event

class MNewsUnreadRefreshEvent(var isRefresh: Boolean)
