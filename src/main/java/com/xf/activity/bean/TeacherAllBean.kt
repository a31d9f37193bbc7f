/*
 * Holds three optional lists of one shared Item type, under course, voice and activity; each list
 * defaults to null, so a missing list stays null rather than empty.
 */
package com.xf.activity.bean

/**
 * Every Item property has a default, so an Item can be built from any subset of fields; the
 * display flags showMoreTag, isShow, isFirstItem and showMoreText are var and can change after
 * construction, while fields such as course_type, label and vip_price are val and stay as built.
 */
data class TeacherAllBean(
    val course: List<Item>? = null,
    val voice: List<Item>? = null,
    val activity: List<Item>? = null
) {
    // 定义一个数据类，用于表示每个item
    data class Item(
        var cid: String? = null,
        var img: String? = null,
        var mainCourseName: String? = null,
        var name: String? = null,
        var num: String? = null,
        var parent_id: String? = null,
        var price: String? = null,
        var showMoreTag: Boolean = false,
        var isShow: Boolean = true, // 是否显示，默认为true
        var isFirstItem: Boolean = false, // 是否是第一条item
        var showMoreText: String? = "查看全部",
        val course_type: String? = null,
        val course_type_word: String? = null,
        val course_icon: String? = null,
        val course_position: String? = null,
        var author: String? = null,
        var id: String? = null,
        var money: String? = null,
        var paly_num: String? = null,
        var prime_money: String? = null,
        var title: String? = null,
        val address: String? = null, val brower: String? = null,
        val city: String? = null, val fxnum: String? = null,
        val isSignUp: String? = null, val label: List<String>? = null,
        val oid: String? = null, val signUpNum: String? = null,
        val signUpState: String? = null, val teacImg: String? = null,
        val teacName: String? = null, val time: String? = null,
        val vip_price: String? = null,

        )
}
