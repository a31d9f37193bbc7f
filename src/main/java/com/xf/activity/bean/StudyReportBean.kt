/*
 * Holds one study report record; every field is nullable, mutable and defaults to null, so partial
 * data still builds an instance with the missing fields left null.
 */
package com.xf.activity.bean

data class StudyReportBean(
        var avart: String? = null,
        var content: String? = null,
        var createtime: String? = null,
        var fname: String? = null,
        var id: String? = null,
        var imgData: ArrayList<String>? = null,
        var images: ArrayList<String>? = null,
        var name: String? = null, // 标题
        var cname: String? = null, // 人员所属校区
        var position: String? = null, // 人员所处职位
        var realname: String? = null
)
