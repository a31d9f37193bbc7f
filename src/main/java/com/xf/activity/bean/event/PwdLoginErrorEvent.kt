/*
 * Bundles a read-only isError with non-null msg and result, in the same order as
 * CodeLoginErrorEvent.
 */
package com.xf.activity.bean.event

class PwdLoginErrorEvent(val isError: Boolean,
                         val msg: String,
                         val result: String)
