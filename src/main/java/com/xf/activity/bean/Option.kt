/*
 * Plain data holder of three nullable strings, all defaulting to null.
 */
package com.xf.activity.bean

data class Option(
    val content: String ?= null,
    val letter: String ?= null,
    val type: String ?= null
)
