/*
 * Mutable catalog entry; every field has a default, so it can be built empty.
 */
package com.xf.activity.bean

/**
 * 作用:分类目录
 **/

data class ClassifyCatalogBean(
        var fid: String? = null,
        var name: String? = null,
        var isSelect: Boolean = false,
        var state: String? = null,
        var is_path: String? = null
) {
    /**
     * Omits isSelect and is_path from the printed form.
     */
    override fun toString(): String {
        return "ClassifyCatalogBean(fid=$fid, name=$name, state=$state)"
    }
}
