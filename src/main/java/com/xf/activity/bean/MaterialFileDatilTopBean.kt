/*
 * Holds detail fields for one item, each left null until set.
 */
package com.xf.activity.bean

import java.util.ArrayList

class MaterialFileDatilTopBean {
    /**
     * Nullable Boolean, so it has three states: true, false, or null when unset.
     */
    var collection: Boolean? = null
    var datum_time: String? = null
    var datum_vip: Boolean? = null
    var fid: String? = null
    var id: String? = null
    var isBuy: String? = null
    var money: String? = null
    var share_content: String? = null
    /**
     * Declared val and initialised to null, so Kotlin code cannot reassign it afterwards.
     */
    val share_direct: String? = null
    val share_indirect: String? = null
    var share_url: String? = null
    var times: String? = null
    var vip_money: String? = null
    val minimg: ArrayList<String>? = null
    val likeDatum: ArrayList<LikeDatum>? = null
    var alretImg: String? = null
    var name: String? = null

}
