package com.xf.activity.bean

/**
 * 我的活动
 */
data class CeoMineActiveBean(val city: String? = null,
                             val id: Int? = null,
                             val img: String? = null,
                             val price: String? = null,
                             val time: String? = null,
                             val title: String? = null) {

}
