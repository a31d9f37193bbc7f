/*
 * Bundles an error flag, result and fromType, while msg and second are nullable with defaults, so
 * callers may omit them.
 */
package com.xf.activity.bean.event

class GetLoginCodeErrorEvent(val isError: Boolean,
                             val result: String,
                             val msg: String? = "",
                             val fromType:Int,
                             val second:String?="0"
)
