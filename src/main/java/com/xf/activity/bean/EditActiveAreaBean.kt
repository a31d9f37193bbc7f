/*
 * Pairs an optional title with an optional list of id-and-name regions.
 */
package com.xf.activity.bean

data class EditActiveAreaBean(
    val region: ArrayList<Region>? = null,
    val title: String? = null
) {
    data class Region(
        val id: Int? = null,
        val name: String? = null
    )
}
