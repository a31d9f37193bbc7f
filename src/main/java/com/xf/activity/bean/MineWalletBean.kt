/*
 * Holds wallet and VIP figures as nullable strings, each defaulting to null.
 */
package com.xf.activity.bean

/**
 * Every property is a mutable var, so callers can change fields after construction.
 */
data class MineWalletBean(
        var hongbao: String? = null,
        var is_vip: String? = null,
        var privilege: String? = null,
        var total: String? = null,
        var userYe: String? = null,
        var vip_time: String? = null,
        var zsYuer: String? = null,
        var plan: String? = null,
        var showPlan: String? = null,
)
