/*
 * Data holder for one course's id, name, image, lecturer details and member count, all defaulted.
 */
package com.xf.activity.bean

data class AuthCourse(val cid:Int=0,val lecturerName:String?=null,val lecturerPosition:String?=null,val memberCount:Int?=null,val minimg:String?=null,val name:String?=null,  val course_position:String?=null)
