/*
 * Holds a nested, all-nullable structure for an article list, where each College entry can carry
 * its own lists of Heatdata and Viocedata items.
 */
package com.xf.activity.bean

import java.util.ArrayList

/**
 * 文章列表
 */
data class ArticleListBean(
    var addCollege: String? = null,
    var college: ArrayList<College>? = null,
    var upFilsh: String? = null
) {
    /**
     * Puts ad fields, course fields and nested lists on one entry, so which fields are filled can
     * differ per entry. Every property defaults to null, so readers must null-check each one.
     */
    data class College(
        var adveimg: String? = null,//广告推广图片
        var advetitle: String? = null,//广告推广标题
        var adveurl: String? = null,//广告推广网址id
        var  courseimg: String? = null,
        var  coursename: String? = null,
        var genre: String? = null,
        var heatdata:List<Heatdata>? = null,
        var id: String? = null,
        var img: List<String>? = null,
        var intro: String? = null,
        var nickname: String? = null,
        var time: String? = null,
        var title: String? = null,
        var tname: String? = null,
        var type: String? = null,
        var viocedata:List<Viocedata>? = null,
        var vioceimg: String? = null,//声相声集图片
        var viocetitle: String? = null,//声相声集图片  标题
        var course_position:String? = null,
    ){
        /**
         * One element of viocedata, with its own id beside the image and title.
         */
        data class Viocedata(
            var id: String? = null,
            var vioceimg: String? = null,//声相声集图片
            var viocetitle: String? = null,//声相声集图片 标题
        )
        /**
         * One element of heatdata, pairing an id with an icon and a title.
         */
        data class Heatdata(
            var id: String? = null,
            var img: String? = null,//热点图标
            var title: String? = null,//热点标题
        )
    }
}
