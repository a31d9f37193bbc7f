/*
 * Holds one staff member's detail record as plain properties, with nested row entries (Data) and
 * chart points (ChartData) kept in ArrayLists. Each class overrides toString but keeps the
 * generated equals, hashCode and copy.
 */
package com.xf.activity.bean

import java.util.ArrayList

/**
 * Every property defaults to null, so an instance can be built with no arguments and filled in
 * later.
 */
data class StaffDetailBean(
        var avart: String? = null,
        var chartData: ArrayList<ChartData>? = null,
        var id: String? = null,
        var listData: ArrayList<Data>? = null,
        var position: String? = null,
        var realname: String? = null,
        var studyNum: String? = null,
        var studyTime: String? = null,
        var isok: String? = null,
        var is_manage: String? = null,
        var url: String? = null,
        var jihuo_url: String? = null
) {
    override fun toString(): String {
        return "StaffDetailBean(avart=$avart, chartData=$chartData, id=$id, listData=$listData, position=$position, realname=$realname, studyNum=$studyNum, studyTime=$studyTime, isok=$isok, is_manage=$is_manage, url=$url, jihuo_url=$jihuo_url)"
    }


    /**
     * Unlike the other fields, the three course fields are val, so they are fixed once the row is
     * constructed.
     */
    data class Data(
            var bili: String? = null,
            var cname: String? = null,
            var courseid: String? = null,
            var isCheck: String? = null,
            var minimg: String? = null,
            var position: String? = null,
            var tname: String? = null,
            var tnameposition: String? = null,
            var state: String? = null,
            val course_type: String? = null, // 课程类型
            val course_type_word: String? = null,
            val course_icon: String? = null
    ) {
        // Course type fields are left out of the string form
        override fun toString(): String {
            // equals and hashCode still compare the omitted course fields, so two rows that print
            // alike can be unequal.
            return "Data(bili=$bili, cname=$cname, courseid=$courseid, isCheck=$isCheck, minimg=$minimg, position=$position, tname=$tname, tnameposition=$tnameposition, state=$state)"
        }


    }

    /**
     * sumTime defaults to an empty string rather than null, so it is never null, while time may
     * be.
     */
    data class ChartData(
            var sumTime: String = "",
            var time: String? = null
    ) {
        override fun toString(): String {
            return "ChartData(sumTime=$sumTime, time=$time)"
        }
    }
}
