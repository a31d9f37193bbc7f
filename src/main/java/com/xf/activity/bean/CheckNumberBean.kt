/*
 * Gson fills yiQianDaoNum from the JSON key YiQianDaoNum, and totalNum by its own name.
 */
package com.xf.activity.bean

import com.google.gson.annotations.SerializedName

data class CheckNumberBean(
    @SerializedName("YiQianDaoNum") var yiQianDaoNum: String? = null,
    var totalNum: String? = null
)
