/*
 * Holds a course-customization record made of three entry lists, a title list and three separate
 * name strings. Every property is mutable and defaults to null, so an empty instance can be built
 * first and filled in afterwards. The four nested entry types share one three-string shape.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class CustomizedCourseBean(
    var data1: ArrayList<Data1>? = null,
    var data2: ArrayList<Data2>? = null,
    var data3: ArrayList<Data3>? = null,
    var pname1: String? = null,
    var pname2: String? = null,
    var pname3: String? = null,
    var title: ArrayList<Title>? = null
) {
    /**
     * Data1, Data2, Data3 and Title have identical fields but are distinct types, so a Data1 never
     * equals a Data2 that holds the same values.
     */
    data class Data1(
        var fid: String? = null,
        var fname: String? = null,
        var type: String? = null
    ) {
        override fun toString(): String {
            return "Data1(fid=$fid, fname=$fname, type=$type)"
        }
    }

    data class Data2(
        var fid: String? = null,
        var fname: String? = null,
        var type: String? = null
    ) {
        override fun toString(): String {
            return "Data2(fid=$fid, fname=$fname, type=$type)"
        }
    }

    data class Data3(
        var fid: String? = null,
        var fname: String? = null,
        var type: String? = null
    ) {
        override fun toString(): String {
            return "Data3(fid=$fid, fname=$fname, type=$type)"
        }
    }

    data class Title(
        var fid: String? = null,
        var fname: String? = null,
        var type: String? = null
    ) {
        override fun toString(): String {
            return "Title(fid=$fid, fname=$fname, type=$type)"
        }
    }

    /**
     * Each list is printed through ArrayList.toString, which calls every element's override,
     * giving output such as [Data1(fid=1, fname=a, type=b)]; a null list prints as null.
     */
    override fun toString(): String {
        return "CustomizedCourseBean(data1=$data1, data2=$data2, data3=$data3, pname1=$pname1, pname2=$pname2, pname3=$pname3, title=$title)"
    }

}
