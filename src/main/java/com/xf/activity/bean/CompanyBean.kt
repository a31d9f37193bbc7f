/*
 * Holds company details in mutable nullable fields, each defaulting to null, with images as a
 * string list.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class CompanyBean(
    var company_id: String? = null,
    var company_img: ArrayList<String>? = null,
    var company_phone: String? = null,
    var company_url: String? = null,
    var introduce: String? = null
)
