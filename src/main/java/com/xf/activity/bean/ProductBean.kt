/*
 * Mutable holder for a product's author, content, name and image list.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class ProductBean(
    var author: String? = null,
    var content: String? = null,
    var img: ArrayList<String?>? = null,
    var name: String? = null
)
