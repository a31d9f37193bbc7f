/*
 * Holds sixteen read-only nullable text fields, each defaulting to null, so no-argument
 * construction works.
 */
package com.xf.activity.bean

/**
 * Being vals, fields change only by making a new instance, for example with copy.
 */
data class Course(
        val catName: String? = null,
        val cid: String? = null,
        val count: String? = null,
        val course_icon: String? = null,
        val course_type: String? = null,
        val course_type_word: String? = null,
        val img: String? = null,
        val name: String? = null,
        val number: String? = null,
        val point: String? = null,
        val price: String? = null,
        val stick: String? = null,
        val tname: String? = null,
        val tposition: String? = null,
        val widthimg: String? = null,
        val course_position: String? = null
)
