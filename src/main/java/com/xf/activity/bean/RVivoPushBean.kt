/*
 * Wraps one optional MParams value, which defaults to null.
 */
package com.xf.activity.bean

data class RVivoPushBean(
        val mParams: MParams? = null
)
