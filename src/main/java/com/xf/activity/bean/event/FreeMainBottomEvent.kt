/*
 * Wraps one read-only Boolean, free, which is required at construction time.
 */
package com.xf.activity.bean.event

class FreeMainBottomEvent(val free:Boolean)
