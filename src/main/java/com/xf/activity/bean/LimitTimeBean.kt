/*
 * Holds one selectable day entry; only id is required.
 */
package com.xf.activity.bean

/**
 * Both selection flags start unselected: is_mark "0", isSelect false.
 */
data class LimitTimeBean(var id:String,
                         var day: String? =null,
                         var date: String? = null,
                         var is_mark: String? = "0",//是否选中0未选中1选中
                         var isSelect: Boolean? = false

)
