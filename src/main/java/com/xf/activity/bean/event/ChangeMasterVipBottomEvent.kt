/*
 * Wraps a mutable Boolean, isMaster, which holders may change later.
 */
package com.xf.activity.bean.event

class ChangeMasterVipBottomEvent(var isMaster: Boolean)
