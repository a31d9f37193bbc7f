/*
 * Groups search results into five optional categories. Each category holds a list of
 * SearchBean.Item entries, a total kept as a string, and a preset type tag.
 */
package com.xf.activity.bean

/**
 * Every section defaults to null, so a missing category reads as null rather than empty.
 */
data class SearchAllBean(
    val college: College? = null,
    val course: Course? = null,
    val offile_class: OffileClass? = null,
    val voice_class: VoiceClass? = null,
    val polyv: Polyv? = null
) {
    data class College(
        val items: List<SearchBean.Item>? = null,
        val total: String? = null,
        val type: String = "college"
    )

    data class Course(
        val items: List<SearchBean.Item>? = null,
        val total: String? = null,
        val type: String = "course"
    )

    /**
     * The default type tag here is "offline_class", spelled unlike the property offile_class.
     */
    data class OffileClass(
        val items: List<SearchBean.Item>? = null,
        val total: String? = null,
        val type: String = "offline_class"
    )

    data class VoiceClass(
        val items: List<SearchBean.Item>? = null,
        val total: String? = null,
        val type: String = "voice_class"
    )

    data class Polyv(
        val items: List<SearchBean.Item>? = null,
        val total: String? = null,
        val type: String = "polyv"
    )
}
