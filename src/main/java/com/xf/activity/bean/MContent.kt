/*
 * Groups a title, content text and nested JPushBean extras, all defaulting to null.
 */
package com.xf.activity.bean

data class MContent(
        val n_content: String? = null,
        val n_extras: JPushBean? = null,
        val n_title: String? = null)
