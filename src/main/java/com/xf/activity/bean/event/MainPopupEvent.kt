/*
 * Wraps one read-only Boolean, refreshPopup, fixed at construction time.
 */
package com.xf.activity.bean.event

class MainPopupEvent(val refreshPopup: Boolean)
