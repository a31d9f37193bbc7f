/*
 * Wraps a mutable Boolean, isShow, supplied when the object is built.
 */
package com.xf.activity.bean.event

class HomeDailogEvent(var isShow: Boolean)
