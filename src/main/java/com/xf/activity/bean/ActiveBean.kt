/*
 * Holds one activity entry as mutable, nullable string fields, all defaulting to null.
 */
package com.xf.activity.bean

data class ActiveBean(

 var acti_fenlei: String? = null,
 var etime: String? = null,
 var id: String? = null,
 var minimg: String? = null,
 var price: String? = null,
 var stime: String? = null,
 var title: String? = null
)
