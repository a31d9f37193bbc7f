/*
 * Wraps a nullable list of city entries, each with a name and an integer tag.
 */
package com.xf.activity.bean

class RecBean {
    var cityList: List<CityListBean>? = null

    class CityListBean {
        var name: String? = null
        /**
         * Stays -1 until a value is assigned.
         */
        var tage: Int = -1
    }
}
