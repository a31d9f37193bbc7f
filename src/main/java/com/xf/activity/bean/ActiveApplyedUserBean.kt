/*
 * Nests a user with per-year groups, each Year holding a list of InItem entries.
 */
package com.xf.activity.bean

data class ActiveApplyedUserBean(
    val user: User? = null,
    val year_list: List<Year>? = null
) {
    data class User(
        val id: Int? = null,
        val img: String? = null,
        val nickname: String? = null,
        val tel: String? = null,
        val user_type: Int? = null
    )

    /**
     * year defaults to 0, not null, unlike the other fields.
     */
    data class Year(
        val etimes: String? = null,
        val list: List<InItem>? = null,
        val stimes: String? = null,
        val year: Int = 0
    )

    /**
     * Leaf entry inside Year.list; every field is nullable.
     */
    data class InItem(
        val city: String? = null,
        val date: String? = null,
        val oid: Int? = null,
        val times: String? = null,
        val title: String? = null
    )
}
