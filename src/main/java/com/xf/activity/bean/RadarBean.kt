/*
 * Holds one radar record as nullable fields, including a list of StudyData rows that each carry
 * only a name; every field defaults to null.
 */
package com.xf.activity.bean

data class RadarBean(
    var his: String?=null,
    var id: String?=null,
    var img:String?=null,
    var nickname:String?=null,
    var privilege: String?=null,
    var studyData: List<StudyData>?=null,
    var studyTime:String?=null,
    var tel:String?=null,
    var ymd: String?=null
){
    data class StudyData(
        var name: String?=null
    )
}
