/*
 * A Serializable holder for a mutable, nullable list of user id strings.
 */
package com.xf.activity.bean

import java.io.Serializable

data class ImSaveUserInfoBean(
    var userIds: MutableList<String>? = null
):Serializable
