/*
 * Pairs an integer guoqi with a list of Koubei entries.
 */
package com.xf.activity.bean

data class ActiveRiLiBean(
        val guoqi: Int? = null,
        val huodonglist: List<ActiveNewBean.Koubei>? = null
)
