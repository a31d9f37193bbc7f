/*
 * Wraps a mutable Boolean, refresh, which holders may later reassign.
 */
package com.xf.activity.bean.event

class RefreshSAddCourseMasterEvent(var refresh: Boolean)
