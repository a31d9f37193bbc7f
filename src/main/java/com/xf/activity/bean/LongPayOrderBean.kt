/*
 * Carries three optional strings in an immutable data class, each defaulting to null.
 */
package com.xf.activity.bean

data class LongPayOrderBean(val macMd5: String? = null,
                            val orderStr: String? = null,
                            val url: String? = null)
