/*
 * Holds one video course record as a data class whose fields are all nullable and default to null,
 * so it can be built with no arguments; its nested course entries come as a list of CourseShuBean.
 */
package com.xf.activity.bean

/**
 * Only courseList and isBuy are var and can be reassigned after construction; equality, hashCode
 * and copy use every property.
 */
data class ShuVideoBean(
    val bili: String? = null,
    val cid: String? = null,
    val commission_share_url: String? = null,
    val company_price: String? = null,
    val completed: Int? = null,
    var courseList: List<CourseShuBean>? = null,
    val course_type_word: String? = null,
    val course_url: String? = null,
    val finish_time: String? = null,
    val img: String? = null,
    val intro_url: String? = null,
    val introduce: String? = null,
    val iosMoney: String? = null,
    var isBuy: String? = null,
    val isHaveMp3: String? = null,
    val isPurchase: Boolean? = null,
    val looktime: String? = null,
    val money: String? = null,
    val name: String? = null,
    val outline_url: String? = null,
    val parent_id: String? = null,
    val private_classify: String? = null,
    val ruanwen: String? = null,
    val share_url: String? = null,
    val tequan_url: String? = null,
    val xname: String? = null,
)
