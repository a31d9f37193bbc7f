/*
 * Carries two nullable string follow states, both null unless set.
 */
package com.xf.activity.bean

data class DynamicFollowBean(
        var state: String? = null,
        var follow_state: String? = null
)
