/*
 * Wraps one nullable flag, isUse, which defaults to false when omitted.
 */
package com.xf.activity.bean

data class InvaitationCode(val isUse: Boolean? = false)
