/*
 * Holds a message id, a nested content object and a display code, all nullable.
 */
package com.xf.activity.bean

data class JVivoPushBean(
    val _jmsgid_: Long? = null,
    val m_content: MVivoContent? = null,
    val show_type: Int? = null
)
