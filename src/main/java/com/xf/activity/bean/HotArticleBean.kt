/*
 * Holds one hot-article record in mutable fields that all default to null, so an instance can be
 * created empty and filled later; the heatdata and viocedata lists use the nested entry types
 * below.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class HotArticleBean(

	var adveimg:String? = null,
	var advetitle:String? = null,
	var adveurl:String? = null,
	var courseimg:String? = null,
	var coursename:String? = null,
	var genre:String? = null,
	var heatdata:ArrayList<Heatdata>? = null,
	var id:String? = null,
	var img:ArrayList<String>? = null,
	var intro:String? = null,
	var nickname:String? = null,
	var time:String? = null,
	var title:String? = null,
	var tname:String? = null,
	var type:String? = null,
	var viocedata:ArrayList<Viocedata>? = null,
	var vioceimg:String? = null,
	var viocetitle:String? = null,
	var course_position: String? = null,

){
	data class Heatdata(
		var id:String? = null,
		var img:String? = null,
		var title:String? = null
	)
	/**
	 * Entry type for viocedata; each field is nullable.
	 */
	data class Viocedata(
		var id:String? = null,
		var vioceimg:String? = null,
		var viocetitle:String? = null
	)
}
