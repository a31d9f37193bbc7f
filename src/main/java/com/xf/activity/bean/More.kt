/*
 * Describes one course entry, with prices, images, counts and type labels, all as nullable strings
 * defaulting to null.
 */
package com.xf.activity.bean

/**
 * Every parameter has a default, so the class can be built with no arguments, and numeric values
 * such as price stay strings.
 */
data class More(
        val cid: String? = null,
        val ios_money: String? = null,
        val is_free: String? = null,
        val tname: String? = null,
        val tposition: String? = null,
        val minimg: String? = null,
        val widthimg: String? = null,
        val name: String? = null,
        val price: String? = null,
        val number: String? = null,
        val course_type: String? = null,
        val course_type_word: String? = null,
        val course_icon: String? = null,
        val course_position: String? = null
)
