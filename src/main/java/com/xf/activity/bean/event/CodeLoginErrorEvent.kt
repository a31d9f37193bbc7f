/*
 * Bundles a read-only isError flag with non-null msg and result strings.
 */
package com.xf.activity.bean.event

class CodeLoginErrorEvent(val isError: Boolean, val msg: String, val result: String)
