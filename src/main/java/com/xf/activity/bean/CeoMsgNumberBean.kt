/*
 * Holds one optional number, which is null when unset or absent.
 */
package com.xf.activity.bean

data class CeoMsgNumberBean(val number:Int ?= null)
