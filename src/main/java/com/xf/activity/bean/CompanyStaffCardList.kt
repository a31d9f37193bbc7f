/*
 * Immutable record of course card data in which every field is nullable and defaults to null when
 * absent.
 */
package com.xf.activity.bean

data class CompanyStaffCardList(
        val card_list: List<List<Card>>? = null,
        val card_num: String? = null,
        val course_img: String? = null,
        val course_name: String? = null,
        val state: String? = null,
        val tnameposition: String? = null,
        val course_type: String? = null,
        val course_type_word: String? = null,
        val course_icon: String? = null
)
