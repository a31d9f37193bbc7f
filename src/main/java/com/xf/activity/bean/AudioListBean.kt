/*
 * Holds one audio course list entry, every field a nullable string defaulting to null.
 */
package com.xf.activity.bean

/**
 * Only course_type and course_type_word are val; changing them needs copy.
 */
data class AudioListBean(
    var author :String? = null,
    var id :String? = null,
    var img :String? = null,
    var money :String? = null,
    var paly_num :String? = null,
    var prime_money :String? = null,
    var title :String? = null,
    val course_type :String? = null,
    val course_type_word :String? = null,

)
