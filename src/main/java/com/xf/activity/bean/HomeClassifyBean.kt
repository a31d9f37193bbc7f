package com.xf.activity.bean

import java.io.Serializable

/**
 * The home catalog: categories shown on the home page and the others, kept in SPUtils as an object.
 */
data class HomeClassifyBean(
    var home: MutableList<HomeNewBean.CateData>? = null,
    var other: MutableList<HomeNewBean.CateData>? = null
) : Serializable
