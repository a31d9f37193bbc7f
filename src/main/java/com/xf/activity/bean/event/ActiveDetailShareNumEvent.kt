/*
 * Wraps one read-only Boolean, isNumAdd, which is fixed when the object is built.
 */
package com.xf.activity.bean.event

class ActiveDetailShareNumEvent(val isNumAdd: Boolean)
