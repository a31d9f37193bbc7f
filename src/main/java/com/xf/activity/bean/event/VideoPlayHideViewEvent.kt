/*
 * Holds two mutable flags, hide and isClickScreen, each false unless a caller sets it.
 */
package com.xf.activity.bean.event

class VideoPlayHideViewEvent(var hide:Boolean = false,var isClickScreen:Boolean = false)
