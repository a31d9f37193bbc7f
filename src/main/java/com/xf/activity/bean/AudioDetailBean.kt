/*
 * Holds an audio course's detail as a data class whose fields are all nullable strings defaulting
 * to null, so an instance can be built with no arguments and any absent field stays null.
 */
package com.xf.activity.bean

/**
 * Amounts, counts, positions and share ratios are all kept as text, so callers must parse them and
 * handle null or non-numeric values.
 */
data class AudioDetailBean(
    var completed :String? = null,
    var details :String? = null,
    var fid :String? = null,
    var intro :String? = null,
    var pcid :String? = null,
    var userYe :String? = null,
    var zsYuer :String? = null,
    var total :String? = null,
    var pimg :String? = null,
    var position :String? = null,
    var privilegeShareTitle :String? = null,
    var privilegeShareUrl :String? = null,
    var privilegeShareWord :String? = null,
    var privilegeTitle :String? = null,
    var share_url :String? = null,
    var te_free :String? = null,
    var teac :String? = null,
    var tequan_url :String? = null,
    var tid :String? = null,
    var timg :String? = null,
    var author :String? = null,
    var title :String? = null,
    //课程分享收益地址
    var commission_share_url :String? = null,
    //直接推荐用户的分享收益比例
    var share_direct :String? = null,
    //间接推荐用户的分享收益比例
    var share_indirect :String? = null,
)
