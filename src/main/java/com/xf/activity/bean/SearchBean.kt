/*
 * Holds one page of search results: a required, non-null items list plus paging counters kept as
 * nullable strings defaulting to null, so numeric use needs parsing and null checks.
 */
package com.xf.activity.bean

data class SearchBean(
	val current_page: String? = null,
	val has_more_page: String? = null,
	val items: List<Item>,
	val last_page: String? = null,
	val per_page: String? = null,
	val total: String? = null
) {
	/**
	 * Every field is a nullable String defaulting to null, so an item missing any key still builds
	 * and callers must handle null per value.
	 */
	data class Item(
		val author: String? = null,
		val city: String? = null,
		val id: String? = null,
		val img: String? = null,
		val lecturer_name: String? = null,
		val lecturer_position: String? = null,
		val minimg: String? = null,
		val name: String? = null,
		val nickname: String? = null,
		val stime: String? = null,
		val tag: String? = null,
		val title: String? = null,
		val course_type: String? = null,
		val course_type_word: String? = null,
		val course_icon: String? = null,
		val course_position:String? = null,
		val live: String? = null,
		val type: String? = null,
		val publisher: String? = null,
		val head_img:String? = null,
		val seeNum:String? = null,
		val status:String? = null
	)
}
