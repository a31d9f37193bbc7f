/*
 * Holds one entry's id, icon, title and content as nullable strings that default to null.
 */
package com.xf.activity.bean

data class NoviceRoadBean(
    var id: String? = null,
    var icon:String? = null,
    var title: String? = null,
    var content: String? = null
)
