/*
 * Mutable menu entry of id, type and name, each a nullable String defaulting to null.
 */
package com.xf.activity.bean

data class ExtensionCourseMenuBean(
    var id:String?=null,
    var type:String?=null,
    var name:String?=null
)
