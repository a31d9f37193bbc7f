/*
 * Wraps one read-only Boolean, isFail, fixed at construction with no default.
 */
package com.xf.activity.bean.event

class ActivePayFailEvent(val isFail: Boolean)
