/*
 * Holds one signed-up person's image, names and ids, all nullable.
 */
package com.xf.activity.bean

data class ActiveSignUpItem(
        val id: Int? = null,
        val img: String? = null,
        val truename: String? = null,
        val nickname: String? = null,
        val uid: Int? = null
)
