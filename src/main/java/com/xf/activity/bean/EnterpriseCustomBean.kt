/*
 * Immutable holder for enterprise customization settings: logo, names with descriptions, card and
 * exam settings, and share data, each a nullable String defaulting to null.
 */
package com.xf.activity.bean

data class EnterpriseCustomBean(
val logo: String? = null,
val name: String? = null,
val name_word: String? = null,//名字描述
val company: String? = null,
val company_word: String? = null,//公司描述
val card_set: String? = null,
val force_card: String? = null,
val exam_set: String? = null,
val url: String? = null,
val share_title: String? = null,
val share_img: String? = null,
val share_url: String? = null,
val share_content: String? = null,
val share_content_word: String? = null
)
