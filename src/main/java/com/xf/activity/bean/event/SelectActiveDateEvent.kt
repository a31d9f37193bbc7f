/*
 * Requires date, while isActive and isTask default to false, and all three are mutable.
 */
package com.xf.activity.bean.event

class SelectActiveDateEvent(var date: String, var isActive: Boolean = false, var isTask: Boolean = false)
