/*
 * A Serializable list of nullable LocalUserInfo entries that starts empty, not null.
 */
package com.xf.activity.bean

import java.io.Serializable

data class ImSaveUsersBean(
    var users: MutableList<LocalUserInfo?> = mutableListOf()
):Serializable
