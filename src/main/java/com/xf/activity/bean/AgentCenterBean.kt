/*
 * Holds a flat record of optional text values as a mutable Kotlin data class, with generated
 * equals, hashCode, copy and toString.
 */
package com.xf.activity.bean

/**
 * Every property defaults to null, so callers can build it with no arguments or any subset by
 * name. Since all properties are var, setting one changes equals and hashCode, so an instance kept
 * in a set or map key must not be changed.
 */
data class AgentCenterBean(
    var bili: String? = null,
    var canTiXianYue: String? = null,
    var company_manage: String? = null,
    var dynamicOnLine: String? = null,
    var img: String? = null,
    var isDisplayTuiGuangZhe: String? = null,
    var isPrivilege: String? = null,
    var isRenZheng: String? = null,
    var memberNum: String? = null,
    var msg: String? = null,
    var nickname: String? = null,
    var privilege_time: String? = null,
    var registerTime: String? = null,
    var renzhengType: String? = null,
    var thisMonthShouYi: String? = null,
    var totalShouYi: String? = null,
    var tuiguangyuanNum: String? = null,
    var tuiguangzheNum: String? = null,
    var vip: String? = null,
    var agent_open_tequan_url: String? = null,
    var agent_open_tequan_title: String? = null,
    var agent_open_tequan_yue: String? = null,
    var discount_price: String? = null,
    var my_promoter_title: String? = null,
    var open_privilege_title: String? = null
)
