/*
 * Wraps a single mutable boolean flag that receivers can read or change after construction.
 */
package com.xf.activity.bean.event

class StudyRefreshEvent(var isRefresh:Boolean)
