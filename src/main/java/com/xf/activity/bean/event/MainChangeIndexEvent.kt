/*
 * Carries a read-only Int index, with no range check made here.
 */
package com.xf.activity.bean.event

class MainChangeIndexEvent(val index: Int)
