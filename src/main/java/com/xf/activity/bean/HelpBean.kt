/*
 * Wraps one nullable string, cont, which defaults to null.
 */
package com.xf.activity.bean

data class HelpBean(
    var cont: String? = null,
)
