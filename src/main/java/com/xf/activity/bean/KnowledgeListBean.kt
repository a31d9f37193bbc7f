/*
 * Holds one knowledge entry for a multi-type list, picking its row layout from how many images it
 * carries; Serializable lets it be passed whole.
 */
package com.xf.activity.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class KnowledgeListBean
(
    val author: String? = null,
    val content: String? = null,
    val created_at: String? = null,
    val images: List<String>? = null,
    var is_top: Int? = null,
    val kid: String? = null,
    val title: String? = null,
    val show_edit_btn: String? = null,
    ) : MultiItemEntity, Serializable {

    override fun getItemType(): Int {
        // Exactly three images gives type 2, any other non-empty count gives 1, and null or empty
        // gives 0.
        return if (!images.isNullOrEmpty()) {
            if (images.size == 3) {
                MOREIMAGEVIPTYPE
            } else {
                ONEIMAGETYPE
            }
        } else {
            DEFAULTTYPE
        }
    }

    companion object {
        val DEFAULTTYPE = 0
        var ONEIMAGETYPE = 1
            private set
        var MOREIMAGEVIPTYPE = 2
            private set
    }


}
