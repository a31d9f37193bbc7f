/*
 * Pairs an id with a display name; either may be null.
 */
package com.xf.activity.bean

data class DatumLabelBean(
    var id: String? = null,
    var name: String? = null
) {
    override fun toString(): String {
        return "ClassifyCatalogBean(id=$id, name=$name)"
    }
}
