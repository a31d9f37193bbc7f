/*
 * Holds one read-only Boolean property that the constructor requires.
 */
package com.xf.activity.bean.event

class ApplicationEvent(val b: Boolean)
