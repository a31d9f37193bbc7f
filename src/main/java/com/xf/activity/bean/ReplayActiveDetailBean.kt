/*
 * Holds detail data for a replayed activity, such as city, title, image URLs, counts and a list of
 * nested comments. Each comment carries its author, level and creation time.
 */
package com.xf.activity.bean

data class ReplayActiveDetailBean(
    val apply_num: Int? = null,
    val city: String? = null,
    val comments: ArrayList<Comment>? = null,
    val img_str: ArrayList<String>? = null,
    val num: String? = null,
    val times: String? = null,
    val title: String? = null,
    val word: String? = null
) {
    data class Comment(
        val content: String? = null,
        val created_at: String? = null,
        val img: String? = null,
        val level_name: String? = null,
        val level: Int? = null,
        val real_name: String? = null
    ) {
        // level is left out of the string form
        override fun toString(): String {
            // Two comments that differ only in level print the same text here, yet they still
            // compare unequal because the generated equals includes level.
            return "Comment(content=$content, created_at=$created_at, img=$img, level_name=$level_name, real_name=$real_name)"
        }
    }
}
