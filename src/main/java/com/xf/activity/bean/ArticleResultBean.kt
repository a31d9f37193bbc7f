/*
 * Holds seven mutable, nullable string properties that all default to null, so it can be built
 * with no arguments.
 */
package com.xf.activity.bean

data class ArticleResultBean(

        var id: String? = null,
        var name: String? = null,
        var tname: String? = null,
        var times: String? = null,
        var img: String? = null,
        var type: String? = null,
        var content: String? = null)
