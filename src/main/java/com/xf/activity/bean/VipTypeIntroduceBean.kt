/*
 * Holds VIP introduction data: classifications, privileges, offline entries and identity fields.
 */
package com.xf.activity.bean

/**
 * Every property defaults to null, so any field may be absent.
 */
data class VipTypeIntroduceBean(
        val classify: MutableList<VipClassify>? = null,
        val vip: Vip? = null,
        val vip_privilege_title: String? = null,
        val h5: VIP_H5? = null,
        val vip_privilege: MutableList<VipPrivilege>? = null,
        val truename: String? = null,//真实姓名
        val idcard: String? = null,//身份证
        val offline: MutableList<OffLine>? = null
)
