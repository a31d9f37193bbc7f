/*
 * Groups city names into lists, each under one letter, plus an optional hot_city list.
 */
package com.xf.activity.bean

data class CityAllBean(
    val city: List<City>,
    val hot_city: List<String>? = null
) {
    data class City(
        val citylist: List<String>,
        val letter: String
    )
}
