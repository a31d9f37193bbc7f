/*
 * Holds course search data in two mutable, nullable lists: hisData of search keys and search of id
 * and name entries.
 */
package com.xf.activity.bean

import java.util.ArrayList

/**
 * @ClassName: CourseSearchBean
 * @Description: 课程搜索
 */
data class CourseSearchBean(
    var hisData:ArrayList<HisData>? = null,
    var search:ArrayList<Search>? = null
) {
    data class HisData(
        var searchKey:String? = null//搜索名称
    )

    data class Search(
        var id:Int? = null,
        var name:String? = null

    )
}
