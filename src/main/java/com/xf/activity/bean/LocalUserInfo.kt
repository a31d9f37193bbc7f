/*
 * Holds a user's id, name and portrait address, and can be Java-serialized.
 */
package com.xf.activity.bean

import java.io.Serializable

data class LocalUserInfo(
    var id: String? = null,
    var name: String? = null,
    var portraitUrl: String? = null
) : Serializable
