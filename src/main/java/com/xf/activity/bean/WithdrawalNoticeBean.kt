/*
 * Carries three nullable text fields, company, payTaxWord and person, all defaulting to null.
 */
package com.xf.activity.bean

data class WithdrawalNoticeBean(
    var company: String? = null,
    var payTaxWord: String? = null,
    var person: String? = null
)
