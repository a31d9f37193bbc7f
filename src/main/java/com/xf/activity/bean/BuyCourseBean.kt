/*
 * Holds one purchased course record as nullable strings that all default to null, so it can be
 * built empty and filled field by field.
 */
package com.xf.activity.bean

/**
 * The four course_ properties are val, so they change only through the constructor or copy; equals
 * and hashCode use all sixteen properties, whatever toString prints.
 */
data class BuyCourseBean(
    var cid:String?=null,
    var cname:String?=null,
    var fig:String?=null,
    var minimg:String?=null,
    var ordernum:String?=null,
    var out_day:String?=null,
    var position:String?=null,
    var time:String?=null,
    var tname:String?=null,
    var total_price:String?=null,
    var number:String?=null,
    var up:String?=null,
    val course_type:String?=null,
    val course_type_word:String?=null,
    val course_icon:String?=null,
    val course_position:String?=null
){
    override fun toString(): String {
        return "BuyCourseBean(cid=$cid, cname=$cname, fig=$fig, minimg=$minimg, ordernum=$ordernum, out_day=$out_day, position=$position, time=$time, tname=$tname, total_price=$total_price, number=$number, up=$up," +
                "course_type=$course_type,course_type_word=$course_type_word,course_icon=$course_icon)"
    }

}
